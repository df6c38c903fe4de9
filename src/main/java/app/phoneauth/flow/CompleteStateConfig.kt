/*
 * Sets up the NoneInput state with a single rule: a verification Start moves the flow to
 * LoadingInput.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

/**
 * Phone authentication starts by loading the customer's registered phone numbers.
 */
internal object CompleteStateConfig : (StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.PhoneInputState.NoneInput>) -> Unit {
    override fun invoke(
        stateConfig: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.PhoneInputState.NoneInput>
    ) = stateConfig.run {
        on<ScreenState.VerificationState.Start> {
            // pinCode and trxId come from the lambda's receiver, the current state, so
            // LoadingInput carries the same values forward.
            stateConfig.transitionToState(this, AuthState.PhoneNumberState.PhoneInputState.LoadingInput(pinCode, trxId))
        }
    }
}
