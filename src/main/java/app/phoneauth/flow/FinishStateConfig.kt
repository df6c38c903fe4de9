/*
 * Sets up ExpiredError with two exits, and both keep the current state's pinCode and trxId. Cancel
 * on the phone-list request goes back to LoadingInput to fetch the list again, and Dismiss returns
 * to WaitingExpiry.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

/**
 * An expired verification code: a new one is asked for from the phone list again.
 */
internal object FinishStateConfig : (StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.ExpiryState.ExpiredError>) -> Unit {
    override fun invoke(
        stateConfig: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.ExpiryState.ExpiredError>
    ) = stateConfig.run {
        on<ScreenState.VerificationState.PhoneNoListState.PhoneNoListRequest.Cancel> {
            stateConfig.transitionToState(this, AuthState.PhoneNumberState.PhoneInputState.LoadingInput(pinCode, trxId))
        }
        on<ScreenState.Dismiss> {
            stateConfig.transitionToState(this, AuthState.PhoneNumberState.ExpiryState.WaitingExpiry(pinCode, trxId))
        }
    }
}
