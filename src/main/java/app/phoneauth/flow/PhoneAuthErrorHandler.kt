/*
 * Maps a failed phone verification during LoadingExpiry to one of three error states. The choice
 * depends on which PhoneAuthException the Fail event carries and, for API errors, on its cause.
 */
package app.phoneauth.flow

import app.api.errors.ExpiredRGRAAuthCodeException
import app.statemachine.StateMachine
import jp.co.qualatro.rgra.mpp.domain.PhoneAuthException

internal class PhoneAuthErrorHandler(private val owner: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.ExpiryState.LoadingExpiry>) :
        (AuthState.PhoneNumberState.ExpiryState.LoadingExpiry, ScreenState.VerificationState.Fail) -> StateMachine.Transition<AuthState> {
    override fun invoke(s: AuthState.PhoneNumberState.ExpiryState.LoadingExpiry, e: ScreenState.VerificationState.Fail): StateMachine.Transition<AuthState> {
        val exception = e.throwable
        // Only a PhoneAuthException is accepted. Any other throwable, for example a Fail wrapping
        // a bare IOException, raises IllegalStateException and produces no transition.
        if (exception !is PhoneAuthException)
            throw IllegalStateException("Unexpected exception when phone auth.")
        // API errors with an expired auth code get their own state
        return owner.transitionToState(s, when (exception) {
            is PhoneAuthException.ApiError -> {
                // An ApiError whose cause is ExpiredRGRAAuthCodeException gives ExpiredError, an
                // ApiError with any other cause gives ErrorExpiry, and a LocalError gives
                // CompleteErrorState. The when has no else, so the compiler requires these
                // branches to cover every PhoneAuthException case.
                if (exception.throwable is ExpiredRGRAAuthCodeException) {
                    AuthState.PhoneNumberState.ExpiryState.ExpiredError(exception.throwable, s.pinCode, s.trxId)
                } else {
                    AuthState.PhoneNumberState.ExpiryState.ErrorExpiry(exception.throwable, s.pinCode, s.trxId)
                }
            }
            is PhoneAuthException.LocalError -> AuthState.PhoneNumberState.CompleteErrorState(exception.throwable, s.pinCode, s.trxId)
        })
    }
}
