/*
 * Reacts to one state of the card application state machine by calling into the shared view model.
 * Idle starts the machine, any ErrorSource state goes to handleError, Done emits the next event,
 * and all other states are ignored.
 */
package jp.co.qualatro.rgra.feature.jalmera

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.jalmera.apply.ApplyEvent
import app.jalmera.apply.ApplyJalmeRaCardState
import app.statemachine.ErrorSource

class CollectStateMachineCoroutine(private val viewModel: ApplyJalmeRaCardViewModel) {
    suspend operator fun invoke(state: ApplyJalmeRaCardState) {
        when (state) {
            is ApplyJalmeRaCardState.Idle -> viewModel.viewModelScope.launch {
                viewModel.stateMachine.dispatch(ApplyEvent.Start)
            }
            is ErrorSource -> {
                viewModel.handleError(state.error)
            }
            // The bank accepted the application: the confirmation screen says so and closes.
            is ApplyJalmeRaCardState.Done -> viewModel.emitNextEvent()
            else -> {
                // no op
            }
        }
    }
}
