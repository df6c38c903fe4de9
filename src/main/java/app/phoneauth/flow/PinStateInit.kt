package app.phoneauth.flow

import app.statemachine.StateMachine

/**
 * For Expiry, this registers the Skip event alone, handled by PinSubmitHandler.
 */
internal object PinStateInit : (StateMachine.GraphBuilder<AuthState, AuthEvent>.StateBuilder<AuthState.PhoneAuth.Expiry>) -> Unit {
    override fun invoke(
        stateConfig: StateMachine.GraphBuilder<AuthState, AuthEvent>.StateBuilder<AuthState.PhoneAuth.Expiry>
    ) = stateConfig.run {
        on<AuthEvent.PinInput.Skip>(PinSubmitHandler(stateConfig))
        }
}
