/*
 * Cancels by dispatching SideEffect.Cancel to whatever machine the view model currently holds.
 */
package jp.co.qualatro.rgra.feature.transactionhistory

import transactionhistory.SideEffect

class ResolveErrorAction(
    private val viewModel: TransactionHistoryViewModel
) {
    suspend operator fun invoke() {
        viewModel.machine.value.dispatch(SideEffect.Cancel)
    }
}
