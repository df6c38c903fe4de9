package app.phoneauth.flow

import app.statemachine.StateMachine

/**
 * Complete comes from NextDisp.SecurityPassword. It sends LoadingPin back to WaitingPin with the
 * same pinCode and trxId.
 */
internal class PhoneAuthStatusReducer(
    private val builder: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PinState.LoadingPin>
) : Function2<AuthState.PinState.LoadingPin, ScreenState.TerminalState.Complete, StateMachine.Transition<AuthState>> {
    override fun invoke(state: AuthState.PinState.LoadingPin, event: ScreenState.TerminalState.Complete): StateMachine.Transition<AuthState> {
        return builder.transitionToState(
            state,
            AuthState.PinState.WaitingPin(
                trxId = state.trxId,
                pinCode = state.pinCode,
                ))
    }
}
