/*
 * Turns the view model's specs and selection into Groupie rows: a titled header with the total
 * label, a rate header, one row per selected deposit, then a footer. buildItems rebuilds the whole
 * list each call.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.withdraw

import app.deposit.item.DepositListItem
import binding2.WithdrawItemAdapter
import binding2.ShowRateItemAdapter
import binding2.CommonFooterItemAdapter
import binding2.CommonHeaderItemAdapter
import jp.co.qualatro.rgra.feature.fixeddeposit.R
import selection.SelectionScreenModel
import jp.co.qualatro.rgra.mpp.domain.FixedDepositSpec
import com.xwray.groupie.GroupAdapter as BaseItemAdapter
import com.xwray.groupie.GroupieViewHolder as ItemViewHolder

/**
 * 選択された定期預金の明細を保持するクラスです。
 *
 * @param viewModel ViewModel.
 */
class WithdrawItemSection(private val viewModel: SelectionScreenModel) : BaseItemAdapter<ItemViewHolder>() {
    /**
     * アイテムの一覧を構築します。
     */
    fun buildItems() {
        val items = mutableListOf<com.xwray.groupie.Group>()

        // ヘッダー
        val label = requireNotNull(viewModel.totalLabel.value)
        // requireNotNull on the preceding line throws IllegalArgumentException if totalLabel has
        // no value yet.
        items += CommonHeaderItemAdapter(
            DepositListItem.CommonHeader(R.string.withdraw_list_title, label),
        )

        // ヘッダー
        items += ShowRateItemAdapter(DepositListItem.WithdrawHeader(false))

        // Rows follow spec order, not selection order, and selected ids with no matching spec are
        // dropped. For example, specs A, B, C with selection {C, A} give rows A then C.
        val selectedSpecs: List<FixedDepositSpec> = viewModel.observeSpecs().value.filter { it.depositNo in viewModel.observeSelectedIds().value }
        selectedSpecs.forEach {
            items += WithdrawItemAdapter(
                DepositListItem.WithdrawContent(it, false),
            )
        }

        // フッター
        items += CommonFooterItemAdapter(
            DepositListItem.CommonFooter(R.string.withdraw_list_footer)
        )

        // Replaces all of the adapter's groups with this newly built list.
        update(items)
    }
}
