/*
 * Reacts to auth state changes by passing the error of an ErrorSource state, when present, to
 * handleError.
 */
package jp.co.qualatro.rgra.feature.passcode

import app.auth.AuthState
import app.statemachine.ErrorSource

internal fun PasscodeViewModel.collectStateMachineCoroutine(state: AuthState) {
    when (state) {
        is AuthState.Initial -> Unit // the logout runs from initialStateEvent

        is ErrorSource -> state.error?.let(::handleError)

        else -> Unit
    }
}
