package app.phoneauth.flow

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

/**
 * Handles the aborted event in the loading transaction state.
 * Moves on to the phone input state without input.
 */
internal class CopyStateToSessionHandler(
    private val scope: GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.TransactionState.LoadingTransaction>
) : (AuthState.TransactionState.LoadingTransaction, ScreenState.TerminalState.Aborted) -> Transition<AuthState> {
    
    /**
     * Transitions to the phone input state without input.
     * @param state Current loading transaction state
     * @param action Aborted event
     */
    override fun invoke(
        state: AuthState.TransactionState.LoadingTransaction,
        action: ScreenState.TerminalState.Aborted
    ): Transition<AuthState> {
        // Aborting skips ahead to phone input. NoneInput receives the two transaction ids as they
        // stand, not pinCode.
        return scope.transitionToState(state, AuthState.PhoneNumberState.PhoneInputState.NoneInput(state.pinCode, state.trxId))
    }
}
