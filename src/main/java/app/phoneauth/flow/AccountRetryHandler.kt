/*
 * Handles Dismiss while in ErrorTransaction by going to WaitingTransaction, not back to loading.
 * The pin code and transaction id carry over unchanged.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

internal class AccountRetryHandler(private val owner: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.TransactionState.ErrorTransaction>) :
        (AuthState.TransactionState.ErrorTransaction, ScreenState.Dismiss) -> StateMachine.Transition<AuthState> {
    override fun invoke(s: AuthState.TransactionState.ErrorTransaction, e: ScreenState.Dismiss): StateMachine.Transition<AuthState> {
        // The Dismiss event holds nothing used here, so only s supplies data.
        return owner.transitionToState(s, AuthState.TransactionState.WaitingTransaction(s.pinCode, s.trxId))
    }
}
