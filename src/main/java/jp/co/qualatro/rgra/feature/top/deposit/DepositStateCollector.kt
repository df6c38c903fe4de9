/*
 * Forwards header errors to the deposit view model. A plain error state is forwarded only when
 * shouldForwardError accepts it, refresh and reload errors always are, and all other states are
 * ignored.
 */
package jp.co.qualatro.rgra.feature.top.deposit

import app.deposit.store.HeaderState
import app.statemachine.ErrorSource

internal fun DepositStateCollector(
    viewModel: DepositViewModel, state: HeaderState
) {
    when (state) {
        is HeaderState.ErrorState -> {
            if (viewModel.shouldForwardError(state.error)) {
                viewModel.forwardError(state.error)
            }
        }
        is HeaderState.InfoState.RefreshErrorState,
        is HeaderState.InfoState.ReloadErrorState -> {
            // Both states are cast to ErrorSource to reach their error.
            viewModel.forwardError((state as ErrorSource).error)
        }
        else -> Unit
    }
}
