/*
 * Reduces a Cancelled event received in LoadingPin to a WaitingTransaction transition, using the
 * state config's transitionToState.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

/**
 * builder is the LoadingPin state config that creates the transition; the reducer keeps no other
 * state.
 */
internal class MailAddressEventReducer(
    private val builder: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PinState.LoadingPin>
) : Function2<AuthState.PinState.LoadingPin, ScreenState.TerminalState.Cancelled, StateMachine.Transition<AuthState>> {
    override fun invoke(state: AuthState.PinState.LoadingPin, event: ScreenState.TerminalState.Cancelled): StateMachine.Transition<AuthState> {
        // The event carries nothing, so only pinCode and trxId pass on.
        return builder.transitionToState(
            state,
            AuthState.TransactionState.WaitingTransaction(
                trxId = state.trxId,
                pinCode = state.pinCode,
                ))
    }
}
