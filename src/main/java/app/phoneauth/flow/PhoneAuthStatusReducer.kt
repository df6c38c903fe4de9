package app.phoneauth.flow

import app.statemachine.StateMachine

/**
 * Complete comes from NextDisp.SecurityPassword. It sends LoadingPin back to WaitingPin with the
 * same trxId and trxId9.
 */
internal class PhoneAuthStatusReducer(
    private val builder: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PinState.LoadingPin>
) : Function2<AuthState.PinState.LoadingPin, ScreenState.TerminalState.Complete, Any> {
    override fun invoke(state: AuthState.PinState.LoadingPin, event: ScreenState.TerminalState.Complete): Any {
        return builder.transitionToState(
            state,
            AuthState.PinState.WaitingPin(
                trxId = state.trxId,
                trxId9 = state.trxId9,
                ))
    }
}
