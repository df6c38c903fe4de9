package app.phoneauth.flow

import app.statemachine.StateMachine

internal class SessionCloseHandler(private val owner: StateMachine.GraphBuilder<AuthState, AuthEvent>.StateBuilder<AuthState.PhoneAuth.Expiry.Loading>) :
        (AuthState.PhoneAuth.Expiry.Loading, AuthEvent.Navigation.Closed) -> StateMachine.TransitionTo<AuthState> {
    /**
     * Closed navigation from Expiry.Loading moves on to Completion.Waiting, not back into the
     * expiry branch.
     */
    override fun invoke(s: AuthState.PhoneAuth.Expiry.Loading, e: AuthEvent.Navigation.Closed) =
        owner.transitionToState(s, AuthState.Completion.Waiting(s.pinCode, s.trxId))
}
