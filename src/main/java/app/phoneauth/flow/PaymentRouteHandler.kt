/*
 * Handles a Complete terminal event during LoadingExpiry by moving to PinState.WaitingPin. This
 * matches PaymentOpenHandler's target for LoadingCompletion, and the pin code and transaction id
 * are kept.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

internal class PaymentRouteHandler(private val owner: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.ExpiryState.LoadingExpiry>) :
        (AuthState.PhoneNumberState.ExpiryState.LoadingExpiry, ScreenState.TerminalState.Complete) -> StateMachine.Transition<AuthState> {
    override fun invoke(s: AuthState.PhoneNumberState.ExpiryState.LoadingExpiry, e: ScreenState.TerminalState.Complete) =
        owner.transitionToState(s, AuthState.PinState.WaitingPin(s.pinCode, s.trxId))
}
