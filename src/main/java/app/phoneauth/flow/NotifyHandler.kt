/*
 * Handles an Aborted terminal event during LoadingExpiry by moving back to the NoneInput phone
 * input state. The pin code and transaction id are kept.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

internal class NotifyHandler(private val owner: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.ExpiryState.LoadingExpiry>) :
        (AuthState.PhoneNumberState.ExpiryState.LoadingExpiry, ScreenState.TerminalState.Aborted) -> StateMachine.Transition<AuthState> {
    override fun invoke(s: AuthState.PhoneNumberState.ExpiryState.LoadingExpiry, e: ScreenState.TerminalState.Aborted) =
        owner.transitionToState(s, AuthState.PhoneNumberState.PhoneInputState.NoneInput(s.pinCode, s.trxId))
}
