package app.phoneauth.flow

import app.statemachine.StateMachine

internal class PaymentOpenHandler(private val owner: StateMachine.GraphBuilder<AuthState, AuthEvent>.StateBuilder<AuthState.Completion.Loading>) :
        (AuthState.Completion.Loading, AuthEvent.Navigation.Complete) -> StateMachine.TransitionTo<AuthState> {
    /**
     * Complete from Completion.Loading leads to Pin.Waiting with the same data as from
     * Expiry.Loading.
     */
    override fun invoke(s: AuthState.Completion.Loading, e: AuthEvent.Navigation.Complete) =
        owner.transitionToState(s, AuthState.Pin.Waiting(s.pinCode, s.trxId))
}
