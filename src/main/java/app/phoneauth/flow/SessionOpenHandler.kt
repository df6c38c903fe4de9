/*
 * Handles a Closed terminal event during LoadingCompletion by moving to WaitingCompletion. Because
 * HistoryLoadHandler leads back to LoadingCompletion, the two states can cycle.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

internal class SessionOpenHandler(private val owner: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.CompletionState.LoadingCompletion>) :
        (AuthState.CompletionState.LoadingCompletion, ScreenState.TerminalState.Closed) -> StateMachine.Transition<AuthState> {
    override fun invoke(s: AuthState.CompletionState.LoadingCompletion, e: ScreenState.TerminalState.Closed) =
        owner.transitionToState(s, AuthState.CompletionState.WaitingCompletion(s.pinCode, s.trxId))
}
