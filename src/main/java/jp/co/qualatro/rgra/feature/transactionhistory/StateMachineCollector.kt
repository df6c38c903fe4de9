package jp.co.qualatro.rgra.feature.transactionhistory

import androidx.lifecycle.viewModelScope
import app.statemachine.ErrorSource
import kotlinx.coroutines.launch
import transactionhistory.SideEffect
import transactionhistory.State2

class StateMachineCollector(
    private val viewModel: TransactionHistoryViewModel
) {
    internal suspend fun collect(state: State2) {
        when (state) {
            is State2.Initial -> viewModel.viewModelScope.launch {
                viewModel.machine.value.dispatch(SideEffect.Trigger.Start)
            }

            is ErrorSource -> {
                state.error?.let(viewModel::handleError)
            }
            else -> {
                // Do nothing
            }
        }
    }
}
