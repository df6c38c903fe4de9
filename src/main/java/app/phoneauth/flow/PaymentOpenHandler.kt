/*
 * Handles a Complete terminal event during LoadingCompletion by moving to PinState.WaitingPin,
 * carrying over the pin code and transaction id.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

internal class PaymentOpenHandler(private val owner: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.CompletionState.LoadingCompletion>) :
        (AuthState.CompletionState.LoadingCompletion, ScreenState.TerminalState.Complete) -> StateMachine.Transition<AuthState> {
    override fun invoke(s: AuthState.CompletionState.LoadingCompletion, e: ScreenState.TerminalState.Complete) =
        owner.transitionToState(s, AuthState.PinState.WaitingPin(s.pinCode, s.trxId))
}
