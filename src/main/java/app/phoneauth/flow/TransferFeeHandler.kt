package app.phoneauth.flow

import app.statemachine.StateMachine

internal class TransferFeeHandler(private val owner: StateMachine.GraphBuilder<AuthState, AuthEvent>.StateBuilder<AuthState.PhoneAuth.Expiry.Waiting>) :
        (AuthState.PhoneAuth.Expiry.Waiting, AuthEvent.PinInput.AuthCode.Load) -> StateMachine.TransitionTo<AuthState> {
    /**
     * AuthCode.Load while waiting stays in the expiry branch, moving to Expiry.Loading with both
     * values kept.
     */
    override fun invoke(s: AuthState.PhoneAuth.Expiry.Waiting, e: AuthEvent.PinInput.AuthCode.Load) =
        owner.transitionToState(s, AuthState.PhoneAuth.Expiry.Loading(s.pinCode, s.trxId))
}
