package app.phoneauth.flow

import app.statemachine.StateMachine

internal class ErrorDismissHandler(private val owner: StateMachine.GraphBuilder<AuthState, AuthEvent>.StateBuilder<AuthState.PhoneAuth.Expiry.Loading>) :
        (AuthState.PhoneAuth.Expiry.Loading, AuthEvent.Initial) -> StateMachine.TransitionTo<AuthState> {
    /**
     * Initial during Expiry.Loading ends the flow at Closed, so pin code and transaction id are
     * discarded.
     */
    override fun invoke(s: AuthState.PhoneAuth.Expiry.Loading, e: AuthEvent.Initial) =
        owner.transitionToState(s, AuthState.Closed)
}
