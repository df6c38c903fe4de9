package app.phoneauth.flow

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

/**
 * Handles the closed event in the loading transaction state.
 * Moves on to the waiting completion state.
 */
internal class CopyStateToFailedHandler(
    private val scope: GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.TransactionState.LoadingTransaction>
) : (AuthState.TransactionState.LoadingTransaction, ScreenState.TerminalState.Closed) -> Transition<AuthState> {
    
    /**
     * Transitions to the waiting completion state.
     * @param state Current loading state
     * @param action Closed event
     */
    override fun invoke(
        state: AuthState.TransactionState.LoadingTransaction,
        action: ScreenState.TerminalState.Closed
    ): Transition<AuthState> {
        // Closing during the transaction load moves into the completion flow. Both transaction ids
        // are carried over unchanged.
        return scope.transitionToState(state, AuthState.CompletionState.WaitingCompletion(state.pinCode, state.trxId))
    }
}
