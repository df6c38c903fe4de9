/*
 * Turns each flow state into a one-shot message event, an auth event, an error report or a session
 * lock on the view model. Several branches check whether a message event was already posted, so
 * the first occurrence of a state and later ones post different ids. Error-bearing states all go
 * to handleError.
 */
package jp.co.qualatro.rgra.feature.firststep

import androidx.lifecycle.viewModelScope
import app.dialog.Event
import app.authflow.SessionState
import firststep2.FlowState
import kotlinx.coroutines.launch

internal fun collectStateMachine(
    viewModel: FirstStepViewModel,
    state: FlowState,
) {
    when (state) {
        is FlowState.RequestState.IdleState -> {
            // Posts only when no message event has been set yet; later idle states leave the
            // existing one alone.
            if (viewModel._messageEvent.value == null) {
                viewModel._messageEvent.setValue(Event(2131296351))
            }
        }

        is FlowState.RequestState.ErrorState -> {
            viewModel.handleError(state.throwable)
        }

        is FlowState.RequestState.PendingState.RetryErrorState -> {
            viewModel.handleError(state.throwable)
        }

        is FlowState.RequestState.PendingState.WaitingState -> {
            viewModel._authEvent.setValue(Event(Unit))
        }

        is FlowState.TerminalState -> {
            // With no earlier event the first id is posted; otherwise the input is re-enabled and
            // the biometrics permission action id is posted instead.
            viewModel._messageEvent.setValue(Event(
                if (viewModel._messageEvent.value == null) {
                    2131296350
                } else {
                    viewModel._isEnabled.setValue(true)
                    R.id.action_biometricsPerm
                },
            ))
        }

        is FlowState.AttemptState -> {
            // After the first posting, the choice depends on biometric availability; when it is
            // unavailable, the not-use-biometrics handler is also launched in viewModelScope and
            // runs separately from setting this event.
            viewModel._messageEvent.setValue(Event(
                if (viewModel._messageEvent.value == null) {
                    2131296348
                } else if (viewModel.biometricPromptUtil.isAvailable()) {
                    2131296419
                } else {
                    viewModel.viewModelScope.launch {
                        viewModel.onClickNotUseBiometrics()
                    }
                    2131296420
                },
            ))
        }

        is FlowState.ReviewState.ApprovedState -> {
            // 既に同じ遷移先が登録されている場合は何もしない
            val current = viewModel._messageEvent.value?.peekContent()
            // If either of the two ids is already current nothing is posted, so repeats do
            // nothing; otherwise a null current gives one id and any other id gives the second.
            if (current != 2131296418 && current != 2131296349) {
                viewModel._messageEvent.setValue(Event(if (current == null) 2131296349 else 2131296418))
            }
        }

        is FlowState.ReviewState.ReviewErrorState -> {
            viewModel.handleError(state.throwable)
        }

        is FlowState.InitialState -> {
            // transition is suspending, so it is launched in viewModelScope rather than called
            // directly.
            viewModel.viewModelScope.launch {
                viewModel.appStateMachine.transition(SessionState.LockState.Locked)
            }
        }

        else -> {
            Unit
        }
    }
}
