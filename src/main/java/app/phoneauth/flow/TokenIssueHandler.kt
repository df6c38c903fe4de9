/*
 * Handles a Cancelled terminal event during LoadingExpiry by moving to WaitingTransaction. The pin
 * code and transaction id are kept for the later transaction states.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

internal class TokenIssueHandler(private val owner: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.ExpiryState.LoadingExpiry>) :
        (AuthState.PhoneNumberState.ExpiryState.LoadingExpiry, ScreenState.TerminalState.Cancelled) -> StateMachine.Transition<AuthState> {
    override fun invoke(s: AuthState.PhoneNumberState.ExpiryState.LoadingExpiry, e: ScreenState.TerminalState.Cancelled) =
        owner.transitionToState(s, AuthState.TransactionState.WaitingTransaction(s.pinCode, s.trxId))
}
