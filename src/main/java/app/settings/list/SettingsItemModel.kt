/*
 * Title is a string resource id; isSelected drives TitleItem's enabled state.
 */
package app.settings.list

import app.ui.list.TitleProvider

interface SettingsItemModel : TitleProvider {
    override val title: Int

    val isSelected: Boolean
}
