/*
 * Builds the home list rows from a TransactionSource. On creation it shows a single error row when
 * the view model reports an error. Otherwise it builds rows unless every card is still in the None
 * state. buildItems maps each known card view model type to its row, drops unknown types, and ends
 * with one row for the view model itself. The source is cast to HomeViewModel, so the presenter
 * expects that implementation.
 */
package app.home2

import app.branch.map.SearchBranchCardItem
import app.branch.map.SearchBranchViewModel
import app.lanrotro.details.LanroTroDetailsAdapter
import app.lanrotro.details.LanroTroDetailsViewModel
import app.card.flow.MyCardState
import app.home.deposit.DepositCardItem
import app.home.deposit.DepositCardViewModel
import app.mycard.binding.SavingDepositBinding
import app.mycard.binding.SavingDepositViewModel
import app.mycard.ui.MyCardItemState
import app.ui.viewmodel.ViewModelItem
import app.deposit.details.ErrorItem
import jp.co.qualatro.rgra.feature.top.home.HomeViewModel
import mycard.notice.NoticeViewBinder
import mycard.notice.NoticeViewModel
import mycard.remittance.CardViewModel
import mycard.remittance.RemittanceCardBinder
import ui.jalmera.JalmeRaCardItem
import ui.jalmera.JalmeRaCardViewModel
import widget.binding.LifecycleRecyclerAdapter

class HomePresenter(private val viewModel: TransactionSource) : LifecycleRecyclerAdapter() {

    init {
        with(viewModel as HomeViewModel) {
            val error = currentError()
            if (error != null) {
                update(listOf(ErrorItem(error)))
            } else {
                // Each card's state is cast to MyCardItemState. With three cards where only one
                // has left None, rows are still built.
                with(transactions) {
                    // すべてのカードが None 状態でなければ項目を組み立てる
                    if (!all { (it.state as MyCardItemState<*>).smState is MyCardState.None<*> }) buildItems()
                }
            }
        }
    }

    fun buildItems() {
        // Rows keep the order of the transactions list, and entries with no matching type are
        // skipped by mapNotNull.
        val items = viewModel.transactions.mapNotNull {
            when (it) {
                is DepositCardViewModel -> DepositCardItem(it)
                is LanroTroDetailsViewModel -> LanroTroDetailsAdapter(it)
                is CardViewModel -> RemittanceCardBinder(it)
                is SavingDepositViewModel -> SavingDepositBinding(it)
                is JalmeRaCardViewModel -> JalmeRaCardItem(it)
                is SearchBranchViewModel -> SearchBranchCardItem(it)
                is NoticeViewModel -> NoticeViewBinder(it)
                else -> null
            }
        }
        // The row for the whole view model always comes after the card rows.
        update(items + ViewModelItem(viewModel))
    }
}
