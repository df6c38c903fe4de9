/*
 * Reacts to each collected auth state. The initial state resets the settings state machine to
 * Idle, and error-carrying states go to the view model's error handler.
 */
package jp.co.qualatro.rgra.feature.settings.top

import androidx.lifecycle.viewModelScope
import app.auth.state.ServiceAuthState
import app.auth.state.SettingsState
import app.statemachine.ErrorSource
import kotlinx.coroutines.launch

internal class CollectStateMachineCoroutine(private val viewModel: SettingsViewModel) {

    suspend operator fun invoke(state: ServiceAuthState) {
        if (state is ServiceAuthState.Initial) {
            // The Idle dispatch runs in a new coroutine, so invoke returns without waiting for it.
            // The error branch runs inline.
            viewModel.viewModelScope.launch {
                viewModel.profileStateMachine.dispatch(SettingsState.Idle)
            }
        } else if (state is ErrorSource) {
            viewModel.handleError(state.error)
        }
    }
}
