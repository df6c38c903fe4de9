/*
 * Turns StoreSearchListState into Groupie rows: branches become BranchItem, empty messages become
 * EmptyItem.
 */
package app.storesearch.map

import app.ui.list.SpacerItem
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

class StoreSearchListAdapter(private val viewModel: StoreSearchListState) : GroupAdapter<GroupieViewHolder>() {
    /**
     * Appends a trailing SpacerItem only when search is enabled, and listOfNotNull drops the null
     * otherwise; two branches with search on give three groups. The true argument asks update to
     * detect moves while diffing.
     */
    fun rebuildItems() {
        update(
            listOfNotNull<com.xwray.groupie.Group>(
                *viewModel.items.map {
                    when (it) {
                        is StoreSearchItem.BranchContent -> BranchItem(it, viewModel)
                        is StoreSearchItem.EmptyContent -> EmptyItem(it)
                    }
                }.toTypedArray(),
                when (viewModel.isSearchEnabled) {
                    true -> SpacerItem()
                    false -> null
                }
            ),
            true
        )
    }
}
