package app.phoneauth.flow

import app.statemachine.StateMachine

internal class BalanceCheckHandler(private val owner: StateMachine.GraphBuilder<AuthState, AuthEvent>.StateBuilder<AuthState.PhoneAuth.Expiry.Waiting>) :
        (AuthState.PhoneAuth.Expiry.Waiting, AuthEvent.PinInput.Start) -> StateMachine.TransitionTo<AuthState> {
    /**
     * Start leaves the expiry branch for Input.Loading, copying pin code and transaction id
     * across.
     */
    override fun invoke(s: AuthState.PhoneAuth.Expiry.Waiting, e: AuthEvent.PinInput.Start) =
        owner.transitionToState(s, AuthState.PhoneAuth.Input.Loading(s.pinCode, s.trxId))
}
