package app.phoneauth.flow

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

/**
 * Handles the complete event in the loading transaction state.
 * Transitions loading state to pin waiting state.
 */
internal class CopyStateToRemoteHandler(
    private val scope: GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.TransactionState.LoadingTransaction>
) : (AuthState.TransactionState.LoadingTransaction, ScreenState.TerminalState.Complete) -> Transition<AuthState> {
    
    /**
     * Transitions to pin waiting state with the current parameters.
     * @param state Loading transaction state
     * @param action Complete event
     */
    override fun invoke(
        state: AuthState.TransactionState.LoadingTransaction,
        action: ScreenState.TerminalState.Complete
    ): Transition<AuthState> {
        // The event carries nothing that is used. Both transaction ids move into WaitingPin
        // unchanged, so the pin states keep the same transaction.
        return scope.transitionToState(state, AuthState.PinState.WaitingPin(state.pinCode, state.trxId))
    }
}
