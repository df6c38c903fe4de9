package app.settings.list

import android.view.View

/**
 * Click listener that hands the item bound to the view holder to its view model.
 */
internal class SettingsClickHandler(
    private val viewHolder: SettingsViewHolder
) : (View) -> Unit {
    /**
     * The item is read at click time, so a rebound holder passes its current item.
     */
    override fun invoke(view: View) {
        viewHolder.settingsItemViewModel.bindItem(viewHolder.settingsItemModel)
    }
}
