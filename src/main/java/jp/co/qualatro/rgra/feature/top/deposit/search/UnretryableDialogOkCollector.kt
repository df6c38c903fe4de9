/*
 * Emits one Unit into the flow returned by getMppUnretryableOkEvents, suspending while emit does.
 */
package jp.co.qualatro.rgra.feature.top.deposit.search

internal suspend fun UnretryableDialogOkCollector(viewModel : DepositSearchResultViewModel) {
    viewModel.getMppUnretryableOkEvents().emit(Unit)
}
