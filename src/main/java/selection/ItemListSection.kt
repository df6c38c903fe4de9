/*
 * Groupie adapter that rebuilds the spec list from a SelectionState snapshot. buildItems reads the
 * current StateFlow values once, wraps each spec in a SpecListItem carrying its selected flag and
 * the shared canSelectMore value, and passes the list to update. Nothing here collects the flows,
 * so buildItems must be called again whenever specs or selection change.
 */
package selection

import com.xwray.groupie.viewbinding.BindableItem as BindingAdapter
import com.xwray.groupie.GroupAdapter as ItemSection
import com.xwray.groupie.GroupieViewHolder as ItemViewHolder
import app.ui.list.SpacerItem

class ItemListSection(
    private val viewModel: SelectionState,
) : ItemSection<ItemViewHolder>() {

    fun buildItems() {
        // listOfNotNull drops the null, so a trailing spacer appears only while selection is
        // enabled.
        val merged = listOfNotNull<BindingAdapter<*>>(
            *viewModel.observeSpecs().value.map { spec ->
                SpecListItem(
                    spec = SpecItem(spec),
                    selected = viewModel.observeSelectedIds().value.contains(spec.depositNo),
                    canSelectMore = viewModel.canSelectMore,
                    viewModel = viewModel,
                )
            }.toTypedArray(),
            if (viewModel.isSelectionEnabled) SpacerItem() else null,
        )

        // update diffs against the current rows, so SpecListItem's change payloads decide whether
        // a row is partly or fully rebound.
        update(merged)
    }
}
