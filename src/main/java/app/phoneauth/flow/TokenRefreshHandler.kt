package app.phoneauth.flow

import app.statemachine.StateMachine

internal class TokenRefreshHandler(private val owner: StateMachine.GraphBuilder<AuthState, AuthEvent>.StateBuilder<AuthState.Completion.Loading>) :
        (AuthState.Completion.Loading, AuthEvent.Navigation.Cancelled) -> StateMachine.TransitionTo<AuthState> {
    /**
     * Cancelled from Completion.Loading also returns to Transaction.Waiting, exactly as from
     * Expiry.Loading.
     */
    override fun invoke(s: AuthState.Completion.Loading, e: AuthEvent.Navigation.Cancelled) =
        owner.transitionToState(s, AuthState.Transaction.Waiting(s.pinCode, s.trxId))
}
