package app.phoneauth.flow

import app.statemachine.StateMachine

/**
 * PasswordState.Fail during LoadingPin leads to ErrorPin.
 */
internal class SendPhoneNoErrorReducer(
    private val builder: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PinState.LoadingPin>
) : Function2<AuthState.PinState.LoadingPin, ScreenState.PasswordState.Fail, StateMachine.Transition<AuthState>> {
    override fun invoke(
        state: AuthState.PinState.LoadingPin,
        event: ScreenState.PasswordState.Fail
    ): StateMachine.Transition<AuthState> {
        // Only the first component, the throwable, is used. ErrorPin stores it with the unchanged
        // pinCode and trxId.
        val (throwable) = event
        return builder.transitionToState(
            state,
            AuthState.PinState.ErrorPin(
                throwable = throwable,
                trxId = state.trxId,
                pinCode = state.pinCode,
            ),
        )
    }
}
