/*
 * Handles a Closed terminal event during LoadingExpiry by moving to WaitingCompletion with the
 * same pin code and transaction id. HistoryStateInit then waits there for a LimitInput Load.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

internal class SessionCloseHandler(private val owner: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.ExpiryState.LoadingExpiry>) :
        (AuthState.PhoneNumberState.ExpiryState.LoadingExpiry, ScreenState.TerminalState.Closed) -> StateMachine.Transition<AuthState> {
    override fun invoke(s: AuthState.PhoneNumberState.ExpiryState.LoadingExpiry, e: ScreenState.TerminalState.Closed) =
        owner.transitionToState(s, AuthState.CompletionState.WaitingCompletion(s.pinCode, s.trxId))
}
