/*
 * Reacts to each LanroTro state: Loaded refreshes the session on the app state machine,
 * ErrorSource shows its error, and other states are ignored.
 */
package jp.co.qualatro.rgra.feature.loanrepayment

import androidx.lifecycle.viewModelScope
import app.authflow.SessionState
import app.lanrotro.LanroTroState
import kotlinx.coroutines.launch
import app.statemachine.ErrorSource

class StateMachineCollector(private val viewModel: LoanRepaymentViewModel) {
    suspend fun collect(state: LanroTroState) {
        when {
            // The dispatch runs in a new coroutine on viewModelScope, so collect returns without
            // waiting for the session refresh.
            state is LanroTroState.Loaded -> viewModel.viewModelScope.launch {
                viewModel.appStateMachine.dispatch(SessionState.Refreshed)
            }
            state is ErrorSource -> viewModel.showError(state.error)
            else -> Unit
        }
    }
}
