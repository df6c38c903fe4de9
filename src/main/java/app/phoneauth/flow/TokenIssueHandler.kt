package app.phoneauth.flow

import app.statemachine.StateMachine

internal class TokenIssueHandler(private val owner: StateMachine.GraphBuilder<AuthState, AuthEvent>.StateBuilder<AuthState.PhoneAuth.Expiry.Loading>) :
        (AuthState.PhoneAuth.Expiry.Loading, AuthEvent.Navigation.Cancelled) -> StateMachine.TransitionTo<AuthState> {
    /**
     * Cancelled navigation from Expiry.Loading returns to Transaction.Waiting, keeping pin code
     * and transaction id.
     */
    override fun invoke(s: AuthState.PhoneAuth.Expiry.Loading, e: AuthEvent.Navigation.Cancelled) =
        owner.transitionToState(s, AuthState.Transaction.Waiting(s.pinCode, s.trxId))
}
