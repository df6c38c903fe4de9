package app.phoneauth.flow

import app.statemachine.StateMachine

internal class ErrorShowHandler(private val owner: StateMachine.GraphBuilder<AuthState, AuthEvent>.StateBuilder<AuthState.Completion.Loading>) :
        (AuthState.Completion.Loading, AuthEvent.Initial) -> StateMachine.TransitionTo<AuthState> {
    /**
     * Initial during Completion.Loading also ends at Closed, dropping the pin code and id.
     */
    override fun invoke(s: AuthState.Completion.Loading, e: AuthEvent.Initial) =
        owner.transitionToState(s, AuthState.Closed)
}
