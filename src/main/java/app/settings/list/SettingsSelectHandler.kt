package app.settings.list

import android.view.View
import app.ui.list.CheckableItem

/**
 * Click listener that hands a captured selectable item to the view holder's view model.
 */
internal class SettingsSelectHandler(
    private val viewHolder: SettingsViewHolder,
    private val selectionModel: Any?
) : (View) -> Unit {

    override fun invoke(view: View) {
        // Throws if selectionModel is null or not a CheckableItem; this surfaces on click, not at
        // construction.
        viewHolder.settingsItemViewModel.bindItem(selectionModel as CheckableItem)
    }
}
