package app.settings.list

import app.ui.list.Divider

// ExpandableItem을 위한 Model
interface ExpandableItemModel : SwitchItemModel {
    val contentRes: Int

    /** What SettingCheckRowBinding shows as the description: the content text. */
    val description: Int get() = contentRes

    override val subtitleRes: Int

    override val title: Int

    override val divider: Divider?

    override val isChecked: Boolean

    override val position: Int
}
