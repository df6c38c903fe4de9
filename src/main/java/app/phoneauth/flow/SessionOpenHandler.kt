package app.phoneauth.flow

import app.statemachine.StateMachine

internal class SessionOpenHandler(private val owner: StateMachine.GraphBuilder<AuthState, AuthEvent>.StateBuilder<AuthState.Completion.Loading>) :
        (AuthState.Completion.Loading, AuthEvent.Navigation.Closed) -> StateMachine.TransitionTo<AuthState> {
    /**
     * Closed returns to Completion.Waiting, where the LimitInput AuthCode.Load event can start
     * loading again.
     */
    override fun invoke(s: AuthState.Completion.Loading, e: AuthEvent.Navigation.Closed) =
        owner.transitionToState(s, AuthState.Completion.Waiting(s.pinCode, s.trxId))
}
