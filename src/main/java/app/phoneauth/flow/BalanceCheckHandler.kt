/*
 * Handles a VerificationState Start while in WaitingExpiry by moving to the LoadingInput phone
 * input state. The pin code and transaction id pass through unchanged.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

internal class BalanceCheckHandler(private val owner: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.ExpiryState.WaitingExpiry>) :
        (AuthState.PhoneNumberState.ExpiryState.WaitingExpiry, ScreenState.VerificationState.Start) -> StateMachine.Transition<AuthState> {
    override fun invoke(s: AuthState.PhoneNumberState.ExpiryState.WaitingExpiry, e: ScreenState.VerificationState.Start) =
        owner.transitionToState(s, AuthState.PhoneNumberState.PhoneInputState.LoadingInput(s.pinCode, s.trxId))
}
