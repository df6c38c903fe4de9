package app.phoneauth.flow

import app.statemachine.StateMachine

/**
 * Configures the ExpiryState type as a whole rather than one of its subtypes. Its only binding
 * sends the VerificationState Skip event to PinSubmitHandler.
 */
internal object PinStateInit : (StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.ExpiryState>) -> Unit {
    override fun invoke(
        stateConfig: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PhoneNumberState.ExpiryState>
    ) = stateConfig.run {
        on<ScreenState.VerificationState.Skip>(PinSubmitHandler(stateConfig))
        }
}
