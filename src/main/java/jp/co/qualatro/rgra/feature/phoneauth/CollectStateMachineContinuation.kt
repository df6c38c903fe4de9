/*
 * Reacts to a phone auth state: a none transaction state resets the state machine to its initial
 * state, and any error source goes to handleError.
 */
package jp.co.qualatro.rgra.feature.phoneauth

import androidx.lifecycle.viewModelScope
import app.screen.PhoneAuthState
import app.screen.PhoneAuthState2
import app.statemachine.ErrorSource
import kotlinx.coroutines.launch

internal fun PhoneAuthViewModel.collectStateMachineContinuation(state: PhoneAuthState2) {
    when (state) {
        is PhoneAuthState2.TrxState.NoneState -> {
            // The dispatch runs in a coroutine on the view model scope, so it is cancelled once
            // the view model is cleared.
            viewModelScope.launch {
                getStateMachine().dispatch(PhoneAuthState.Initial)
            }
        }
        is ErrorSource -> handleError(state.error)
        else -> Unit
    }
}
