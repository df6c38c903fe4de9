/*
 * Supplies a title as a string resource id; TextItem and TitleItem read it.
 */
package app.ui.list

import androidx.annotation.StringRes

interface TitleProvider {
    @get:StringRes
    val title: Int
}
