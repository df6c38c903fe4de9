/*
 * Emits one Unit into the flow returned by getMppRetryableNegativeEvents, suspending while emit
 * does.
 */
package jp.co.qualatro.rgra.feature.top.deposit.search

internal suspend fun NegativeRetryDialogCollector(viewModel : DepositSearchResultViewModel) {
    viewModel.getMppRetryableNegativeEvents().emit(Unit)
}
