/*
 * Reacts to each transaction history state. Initial starts the machine, error-carrying states pass
 * a non-null error to the view model, and every other state is ignored.
 */
package jp.co.qualatro.rgra.feature.transactionhistory

import androidx.lifecycle.viewModelScope
import app.statemachine.ErrorSource
import kotlinx.coroutines.launch
import transactionhistory.SideEffect
import transactionhistory.TransactionHistoryState

class StateMachineCollector(
    private val viewModel: TransactionHistoryViewModel
) {
    internal suspend fun collect(state: TransactionHistoryState) {
        when (state) {
            is TransactionHistoryState.Initial -> viewModel.viewModelScope.launch {
                viewModel.machine.value.dispatch(SideEffect.Trigger.Start)
            }

            is ErrorSource -> {
                // States whose error is null are skipped.
                state.error?.let(viewModel::handleError)
            }
            else -> {
                // Do nothing
            }
        }
    }
}
