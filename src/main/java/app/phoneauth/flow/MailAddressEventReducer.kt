package app.phoneauth.flow

import app.statemachine.StateMachine

/**
 * Cancelled is what NextDisp.MailAddress maps to. During LoadingPin it leads to
 * WaitingTransaction.
 */
internal class MailAddressEventReducer(
    private val builder: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.PinState.LoadingPin>
) : Function2<AuthState.PinState.LoadingPin, ScreenState.TerminalState.Cancelled, Any> {
    override fun invoke(state: AuthState.PinState.LoadingPin, event: ScreenState.TerminalState.Cancelled): Any {
        // The event carries nothing, so only trxId and trxId9 pass on.
        return builder.transitionToState(
            state,
            AuthState.TransactionState.WaitingTransaction(
                trxId = state.trxId,
                trxId9 = state.trxId9,
                ))
    }
}
