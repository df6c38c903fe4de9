/*
 * Handles an auth code Load while in WaitingExpiry by moving to LoadingExpiry with the same pin
 * code and transaction id. Handlers such as PhoneAuthErrorHandler and PaymentRouteHandler resolve
 * the outcome from there.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

internal class TransferFeeHandler(private val owner: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.ExpiryState.WaitingExpiry>) :
        (AuthState.PhoneNumberState.ExpiryState.WaitingExpiry, ScreenState.VerificationState.AuthCodeInput.Load) -> StateMachine.Transition<AuthState> {
    override fun invoke(s: AuthState.PhoneNumberState.ExpiryState.WaitingExpiry, e: ScreenState.VerificationState.AuthCodeInput.Load) =
        owner.transitionToState(s, AuthState.PhoneNumberState.ExpiryState.LoadingExpiry(s.pinCode, s.trxId))
}
