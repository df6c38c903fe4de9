package app.phoneauth.flow

import app.statemachine.StateMachine

internal class PhoneAuthCompleteReducer(
    private val builder: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PinState.LoadingPin>
) : Function2<AuthState.PinState.LoadingPin, ScreenState.Initial, Any> {
    /**
     * Initial comes from NextDisp.Complete. ClosedState takes no arguments, so trxId and trxId9
     * are dropped here.
     */
    override fun invoke(state: AuthState.PinState.LoadingPin, event: ScreenState.Initial): Any {
        return builder.transitionToState(
            state,
            AuthState.ClosedState,
        )
    }
}
