package app.phoneauth.flow

import app.statemachine.StateMachine

internal class NotifyOpenHandler(private val owner: StateMachine.GraphBuilder<AuthState, AuthEvent>.StateBuilder<AuthState.Completion.Loading>) :
        (AuthState.Completion.Loading, AuthEvent.Navigation.Aborted) -> StateMachine.TransitionTo<AuthState> {
    /**
     * Aborted from Completion.Loading resets to the same Input.None state as from Expiry.Loading.
     */
    override fun invoke(s: AuthState.Completion.Loading, e: AuthEvent.Navigation.Aborted) =
        owner.transitionToState(s, AuthState.PhoneAuth.Input.None(s.pinCode, s.trxId))
}
