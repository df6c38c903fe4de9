/*
 * Provides the LoadingPin transition for the Closed event, built through the state config given at
 * construction.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

/**
 * As a Function2, an instance can be passed wherever a (state, event) -> Transition handler is
 * expected.
 */
internal class PhoneAuthResultReducer(
    private val builder: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PinState.LoadingPin>
) : Function2<AuthState.PinState.LoadingPin, ScreenState.TerminalState.Closed, StateMachine.Transition<AuthState>> {
    /**
     * Closed comes from NextDisp.RemittanceLimit. It moves LoadingPin to WaitingCompletion,
     * keeping pinCode and trxId.
     */
    override fun invoke(state: AuthState.PinState.LoadingPin, event: ScreenState.TerminalState.Closed): StateMachine.Transition<AuthState> {
        // Only the returned Transition comes out of this call; the reducer starts no side effect
        // itself.
        return builder.transitionToState(
            state,
            AuthState.CompletionState.WaitingCompletion(
                trxId = state.trxId,
                pinCode = state.pinCode,
                ))
    }
}
