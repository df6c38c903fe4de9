package app.phoneauth.flow

import app.statemachine.StateMachine

internal class PhoneAuthResultReducer(
    private val builder: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PinState.LoadingPin>
) : Function2<AuthState.PinState.LoadingPin, ScreenState.TerminalState.Closed, Any> {
    /**
     * Closed comes from NextDisp.RemittanceLimit. It moves LoadingPin to WaitingCompletion,
     * keeping trxId and trxId9.
     */
    override fun invoke(state: AuthState.PinState.LoadingPin, event: ScreenState.TerminalState.Closed): Any {
        return builder.transitionToState(
            state,
            AuthState.CompletionState.WaitingCompletion(
                trxId = state.trxId,
                trxId9 = state.trxId9,
                ))
    }
}
