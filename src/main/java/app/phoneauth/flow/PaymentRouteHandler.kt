package app.phoneauth.flow

import app.statemachine.StateMachine

internal class PaymentRouteHandler(private val owner: StateMachine.GraphBuilder<AuthState, AuthEvent>.StateBuilder<AuthState.PhoneAuth.Expiry.Loading>) :
        (AuthState.PhoneAuth.Expiry.Loading, AuthEvent.Navigation.Complete) -> StateMachine.TransitionTo<AuthState> {
    /**
     * Complete from Expiry.Loading ends at Pin.Waiting, the same target that Completion.Loading
     * reaches.
     */
    override fun invoke(s: AuthState.PhoneAuth.Expiry.Loading, e: AuthEvent.Navigation.Complete) =
        owner.transitionToState(s, AuthState.Pin.Waiting(s.pinCode, s.trxId))
}
