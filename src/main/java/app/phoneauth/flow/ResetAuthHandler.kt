package app.phoneauth.flow

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

/**
 * Handles the initial event in the loading transaction state.
 * Moves on to the closed state.
 */
internal class ResetAuthHandler(
    private val scope: GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.TransactionState.LoadingTransaction>
) : (AuthState.TransactionState.LoadingTransaction, ScreenState.Initial) -> Transition<AuthState> {
    
    /**
     * Transitions to the closed state.
     * @param state Current loading transaction state
     * @param action Initial event
     */
    override fun invoke(
        state: AuthState.TransactionState.LoadingTransaction,
        action: ScreenState.Initial
    ): Transition<AuthState> {
        // ClosedState has no fields, so both transaction ids are discarded here. The Initial
        // event's contents are not used.
        return scope.transitionToState(state, AuthState.ClosedState)
    }
}
