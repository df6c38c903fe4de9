/*
 * Groupie adapter whose whole contents are replaced on each call, with move detection on.
 * showError shows one error item, and loadItems turns each current view model item into a branch
 * or empty item.
 */
package app.storesearch.map

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import jp.co.qualatro.rgra.feature.inquiry.storesearch.map.StoreSearchMapViewModel

class StoreSearchMapController(private val viewModel: StoreSearchMapViewModel) : GroupAdapter<GroupieViewHolder>() {

    fun showError(throwable: Throwable) {
        update(listOf(ErrorItem(throwable, viewModel)), true)
    }

    fun loadItems() {
        // Reads viewModel.items at call time, so it shows whatever list the view model holds right
        // now.
        update(viewModel.items.map { item ->
            when (item) {
                is StoreSearchItem.BranchContent -> BranchItem(item, viewModel)
                is StoreSearchItem.EmptyContent -> EmptyItem(item)
            }
        }, true)
    }
}
