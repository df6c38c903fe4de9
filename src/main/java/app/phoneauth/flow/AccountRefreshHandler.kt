/*
 * Handles a mail address Retry while in ErrorTransaction by going back to LoadingTransaction. The
 * pin code and transaction id carry over unchanged.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

internal class AccountRefreshHandler(private val owner: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.TransactionState.ErrorTransaction>) :
        (AuthState.TransactionState.ErrorTransaction, ScreenState.MailAddressState.MailAddressInput.Retry) -> StateMachine.Transition<AuthState> {
    override fun invoke(s: AuthState.TransactionState.ErrorTransaction, e: ScreenState.MailAddressState.MailAddressInput.Retry): StateMachine.Transition<AuthState> {
        // For example, an ErrorTransaction with pinCode p and trxId t becomes
        // LoadingTransaction(p, t).
        return owner.transitionToState(s, AuthState.TransactionState.LoadingTransaction(s.pinCode, s.trxId))
    }
}
