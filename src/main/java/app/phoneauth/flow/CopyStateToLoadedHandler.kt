package app.phoneauth.flow

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

/**
 * Handles the cancelled event in the loading transaction state.
 * Returns to the waiting transaction state.
 */
internal class CopyStateToLoadedHandler(
    private val scope: GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.TransactionState.LoadingTransaction>
) : (AuthState.TransactionState.LoadingTransaction, ScreenState.TerminalState.Cancelled) -> Transition<AuthState> {
    
    /**
     * Transitions to the waiting transaction state.
     * @param state Loading transaction state
     * @param action Cancelled event
     */
    override fun invoke(
        state: AuthState.TransactionState.LoadingTransaction,
        action: ScreenState.TerminalState.Cancelled
    ): Transition<AuthState> {
        // Cancelling the load goes back one step. pinCode and trxId are kept,
        // so a later Load restores the same pair.
        return scope.transitionToState(state, AuthState.TransactionState.WaitingTransaction(state.pinCode, state.trxId))
    }
}
