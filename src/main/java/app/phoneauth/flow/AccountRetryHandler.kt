package app.phoneauth.flow

import app.statemachine.StateMachine

internal class AccountRetryHandler(private val owner: StateMachine.GraphBuilder<AuthState, AuthEvent>.StateBuilder<AuthState.Transaction.Error>) :
        (AuthState.Transaction.Error, AuthEvent.Dismiss) -> StateMachine.TransitionTo<AuthState> {
    override fun invoke(s: AuthState.Transaction.Error, e: AuthEvent.Dismiss): StateMachine.TransitionTo<AuthState> {
        // Dismiss returns to Waiting instead of reloading, and pin code and transaction id carry
        // over.
        return owner.transitionToState(s, AuthState.Transaction.Waiting(s.pinCode, s.trxId))
    }
}
