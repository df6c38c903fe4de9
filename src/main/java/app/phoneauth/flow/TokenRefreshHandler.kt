/*
 * Handles a Cancelled terminal event during LoadingCompletion by moving to WaitingTransaction.
 * This matches TokenIssueHandler's target for LoadingExpiry, and the pin code and transaction id
 * are kept.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

internal class TokenRefreshHandler(private val owner: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.CompletionState.LoadingCompletion>) :
        (AuthState.CompletionState.LoadingCompletion, ScreenState.TerminalState.Cancelled) -> StateMachine.Transition<AuthState> {
    override fun invoke(s: AuthState.CompletionState.LoadingCompletion, e: ScreenState.TerminalState.Cancelled) =
        owner.transitionToState(s, AuthState.TransactionState.WaitingTransaction(s.pinCode, s.trxId))
}
