package jp.co.qualatro.rgra.feature.top

import app.authflow.SessionState2
import app.statemachine.ErrorSource

// Forwards errors reported by the state machine.
private fun TopViewModel.collectStateMachine(
    state: SessionState2,
) {
    // Any state that is not an ErrorSource is ignored.
    when (state) {
        is ErrorSource -> {
            state.error?.let { handleError(it) }
        }
        else -> Unit
    }
}
