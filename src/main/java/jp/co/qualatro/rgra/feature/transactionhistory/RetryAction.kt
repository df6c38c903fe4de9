/*
 * Retries by dispatching SideEffect.Trigger.Retry to the view model's current machine.
 */
package jp.co.qualatro.rgra.feature.transactionhistory

import transactionhistory.SideEffect

class RetryAction(
    private val viewModel: TransactionHistoryViewModel
) {
    suspend operator fun invoke() {
        viewModel.machine.value.dispatch(SideEffect.Trigger.Retry)
    }
}
