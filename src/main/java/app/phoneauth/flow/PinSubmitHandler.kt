package app.phoneauth.flow

import app.statemachine.StateMachine

/**
 * Skip while in Expiry moves to Unavailable, which carries no pin code or transaction id.
 */
internal class PinSubmitHandler(private val owner: StateMachine.GraphBuilder<AuthState, AuthEvent>.StateBuilder<AuthState.PhoneAuth.Expiry>) :
        (AuthState.PhoneAuth.Expiry, AuthEvent.PinInput.Skip) -> StateMachine.TransitionTo<AuthState> {
    override fun invoke(s: AuthState.PhoneAuth.Expiry, e: AuthEvent.PinInput.Skip): StateMachine.TransitionTo<AuthState> {
        return owner.transitionToState(s, AuthState.PhoneAuth.Unavailable)
    }
}
