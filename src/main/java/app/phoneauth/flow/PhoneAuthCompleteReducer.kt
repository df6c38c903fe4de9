package app.phoneauth.flow

import app.statemachine.StateMachine

internal class PhoneAuthCompleteReducer(
    private val builder: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PinState.LoadingPin>
) : Function2<AuthState.PinState.LoadingPin, ScreenState.Initial, StateMachine.Transition<AuthState>> {
    /**
     * Initial comes from NextDisp.Complete. ClosedState takes no arguments, so pinCode and trxId
     * are dropped here.
     */
    override fun invoke(state: AuthState.PinState.LoadingPin, event: ScreenState.Initial): StateMachine.Transition<AuthState> {
        return builder.transitionToState(
            state,
            AuthState.ClosedState,
        )
    }
}
