package app.settings.list

import app.ui.list.CheckListener
import app.ui.list.CheckableItem

/** A settings row as its click handlers see it: the listener it reports to and the model it shows. */
interface SettingsViewHolder {
    val settingsItemViewModel: CheckListener
    val settingsItemModel: CheckableItem
}
