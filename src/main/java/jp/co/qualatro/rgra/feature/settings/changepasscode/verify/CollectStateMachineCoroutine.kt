/*
 * Reacts to one auth state. An Initial state starts a coroutine in the view model scope that
 * dispatches a logout with reason PassCodeError. A state that is an ErrorSource with a non-null
 * error forwards that error to handleError. All other states are ignored.
 */
package jp.co.qualatro.rgra.feature.settings.changepasscode.verify

import androidx.lifecycle.viewModelScope
import app.auth.AuthState
import app.authflow.SessionState
import app.statemachine.ErrorSource
import jp.co.qualatro.rgra.mpp.domain.LogoutReason
import kotlinx.coroutines.launch

internal fun VerifyPasscodeViewModel.collectStateMachine(state: AuthState) {
    if (state is AuthState.Initial) {
        viewModelScope.launch {
            appStateMachine.dispatch(SessionState.LogOut(LogoutReason.PassCodeError))
        }
    } else if (state is ErrorSource) {
        state.error?.let(::handleError)
    }
}
