package app.phoneauth.flow

import app.statemachine.StateMachine

internal class NotifyHandler(private val owner: StateMachine.GraphBuilder<AuthState, AuthEvent>.StateBuilder<AuthState.PhoneAuth.Expiry.Loading>) :
        (AuthState.PhoneAuth.Expiry.Loading, AuthEvent.Navigation.Aborted) -> StateMachine.TransitionTo<AuthState> {
    /**
     * Aborted navigation from Expiry.Loading resets to Input.None, still carrying pin code and
     * transaction id.
     */
    override fun invoke(s: AuthState.PhoneAuth.Expiry.Loading, e: AuthEvent.Navigation.Aborted) =
        owner.transitionToState(s, AuthState.PhoneAuth.Input.None(s.pinCode, s.trxId))
}
