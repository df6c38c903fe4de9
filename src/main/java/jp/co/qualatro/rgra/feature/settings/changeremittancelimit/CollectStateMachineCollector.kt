/*
 * Maps each state of the remittance limit state machine to a view model action: an Idle machine is
 * sent the Open event, and a state carrying an error hands that error to the model.
 */
package jp.co.qualatro.rgra.feature.settings.changeremittancelimit

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.remittance.LimitEvent
import app.remittance.RemittanceLimitState
import app.statemachine.ErrorSource

/** Reacts to each state emitted by the remittance limit state machine. */
internal class CollectStateMachineCollector(model: RemittanceLimitTopViewModel) {

    private val model: RemittanceLimitTopViewModel = model

    suspend fun collect(state: RemittanceLimitState) {
        if (state is RemittanceLimitState.Idle) {
            // The dispatch runs in its own coroutine, so collect returns without waiting for it.
            model.viewModelScope.launch {
                model.stateMachine.dispatch(LimitEvent.Open)
            }
        } else if (state is ErrorSource) {
            // If the error is null, the call returns and nothing is handled.
            model.handleError(state.error ?: return)
        }
    }
}
