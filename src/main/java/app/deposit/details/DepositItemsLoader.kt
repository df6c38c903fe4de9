/*
 * Maps the view model's contract items to Groupie rows and hands them to the adapter, showing a
 * single empty row when there are none.
 */
package app.deposit.details

import com.xwray.groupie.GroupAdapter as BaseItemAdapter
import com.xwray.groupie.GroupieViewHolder as ItemViewHolder
import app.ui.list.TextItem
import contract.ContractItemsHolder

class DepositItemsLoader(
    private val viewModel: ContractItemsHolder
) : BaseItemAdapter<ItemViewHolder>() {

    fun buildItems() {
        val items = viewModel.items
            .takeIf { it.isNotEmpty() }
            ?.map {
                when (it) {
                    is ContractItem.Balance -> ContractLabelsItem(it)
                    is ContractItem.Notice -> TextItem(it)
                    is ContractItem.MonthTitle -> MonthHeaderItem(it, it.yearMonth)
                    is ContractItem.Transaction -> DepositItem(it, viewModel)
                }
            }
            ?: listOf(EmptyItem())
        // update lets Groupie diff the new rows against the ones already shown instead of
        // replacing them all.
        update(items)
    }
}
