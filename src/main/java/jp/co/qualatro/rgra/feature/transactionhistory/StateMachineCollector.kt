package jp.co.qualatro.rgra.feature.transactionhistory

import androidx.lifecycle.viewModelScope
import app.statemachine.ErrorSource
import kotlinx.coroutines.launch
import transactionhistory.SideEffect
import transactionhistory.State

class StateMachineCollector(
    private val viewModel: TransactionHistoryViewModel
) {
    suspend fun collect(state: State) {
        when (state) {
            is State.Initial -> viewModel.viewModelScope.launch {
                viewModel.machine.dispatch(SideEffect.Trigger.Start)
            }

            is ErrorSource -> {
                viewModel.handleError(state.error)
            }
            else -> {
                // Do nothing
            }
        }
    }
}
