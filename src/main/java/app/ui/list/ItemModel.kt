/*
 * Data for one model row: selection flag, icon resource, title and optional divider.
 */
package app.ui.list

import androidx.annotation.DrawableRes
import jp.co.qualatro.rgra.common.AppString

interface ItemModel : Dividable {
    val isSelected: Boolean
    @get:DrawableRes
    val icon: Int
    val title: AppString
}
