/*
 * Maps each SettingsItem case to one Groupie row and pushes the whole list to the adapter; divider
 * and switch rows also receive the view model.
 */
package app.settings.list

import app.ui.list.ModelListItem
import com.xwray.groupie.GroupAdapter as ItemAdapter
import com.xwray.groupie.GroupieViewHolder as ItemViewHolder
import jp.co.qualatro.rgra.feature.settings.top.SettingsViewModel

class SettingsAdapter(
    private val viewModel: SettingsViewModel
) : ItemAdapter<ItemViewHolder>() {

    internal fun submitItems(items: List<SettingsItem>) {
        val itemsMap = items.map { item ->
            when (item) {
                is SettingsItem.ToggleItem -> TitleItem(item)
                is SettingsItem.DividerItem -> ModelListItem(item, viewModel)
                is SettingsItem.SwitchItem -> SwitchItem(item, viewModel)
                is SettingsItem.SettingsFooterItem -> VersionItem()
            }
        }

        // Groupie diffs the new rows against the current ones with move detection on, so reordered
        // rows animate as moves.
        update(itemsMap, true)
    }
}
