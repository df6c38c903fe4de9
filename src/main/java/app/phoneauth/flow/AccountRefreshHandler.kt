package app.phoneauth.flow

import app.statemachine.StateMachine

internal class AccountRefreshHandler(private val owner: StateMachine.GraphBuilder<AuthState, AuthEvent>.StateBuilder<AuthState.Transaction.Error>) :
        (AuthState.Transaction.Error, AuthEvent.MailAddress.Error.Retry) -> StateMachine.TransitionTo<AuthState> {
    /**
     * Retry from a transaction error goes back to Loading, passing pin code and transaction id
     * through unchanged.
     */
    override fun invoke(s: AuthState.Transaction.Error, e: AuthEvent.MailAddress.Error.Retry): StateMachine.TransitionTo<AuthState> {
        return owner.transitionToState(s, AuthState.Transaction.Loading(s.pinCode, s.trxId))
    }
}
