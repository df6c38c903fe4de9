/*
 * Sets up ErrorExpiry with two exits. Retry moves to LoadingExpiry, the state whose answers
 * AccountStateConfig handles, and Dismiss moves to WaitingExpiry. Both carry the current state's
 * pinCode and trxId over unchanged.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

/**
 * A refused verification code: Retry sends the code again, Dismiss goes back to its input.
 */
internal object LoginStateConfig : (StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.ExpiryState.ErrorExpiry>) -> Unit {
    override fun invoke(
        stateConfig: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.ExpiryState.ErrorExpiry>
    ) = stateConfig.run {
        on<ScreenState.VerificationState.AuthCodeInput.Retry> {
            stateConfig.transitionToState(this, AuthState.PhoneNumberState.ExpiryState.LoadingExpiry(pinCode, trxId))
        }
        on<ScreenState.Dismiss> {
            stateConfig.transitionToState(this, AuthState.PhoneNumberState.ExpiryState.WaitingExpiry(pinCode, trxId))
        }
    }
}
