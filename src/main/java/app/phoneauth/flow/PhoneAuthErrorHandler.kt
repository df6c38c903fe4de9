package app.phoneauth.flow

import app.api.errors.ExpiredRGRAAuthCodeException
import app.statemachine.StateMachine
import jp.co.qualatro.rgra.mpp.domain.PhoneAuthException

/**
 * Maps a failed phone auth call to an error state. Local errors go to CompleteError, outside the
 * Expiry branch.
 */
internal class PhoneAuthErrorHandler(private val owner: StateMachine.GraphBuilder<AuthState, AuthEvent>.StateBuilder<AuthState.PhoneAuth.Expiry.Loading>) :
        (AuthState.PhoneAuth.Expiry.Loading, AuthEvent.PinInput.Fail) -> StateMachine.TransitionTo<AuthState> {
    override fun invoke(s: AuthState.PhoneAuth.Expiry.Loading, e: AuthEvent.PinInput.Fail): StateMachine.TransitionTo<AuthState> {
        val exception = e.throwable
        // Only PhoneAuthException is expected here. Any other throwable is thrown as
        // IllegalStateException and produces no state.
        if (exception !is PhoneAuthException)
            throw IllegalStateException("Unexpected exception when phone auth.")
        // API errors with an expired auth code get their own state
        return owner.transitionToState(s, when (exception) {
            is PhoneAuthException.ApiError -> {
                // The wrapped throwable is checked, not the wrapper, and both branches store that
                // inner throwable.
                if (exception.throwable is ExpiredRGRAAuthCodeException) {
                    AuthState.PhoneAuth.Expiry.ExpiredError(exception.throwable, s.pinCode, s.trxId)
                } else {
                    AuthState.PhoneAuth.Expiry.Error(exception.throwable, s.pinCode, s.trxId)
                }
            }
            is PhoneAuthException.LocalError -> AuthState.PhoneAuth.CompleteError(exception.throwable, s.pinCode, s.trxId)
        })
    }
}
