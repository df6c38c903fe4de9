package app.phoneauth.flow

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

/**
 * Handles the mail address failure event in the loading transaction state.
 */
internal class ErrorStateHandler(
    private val scope: GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.TransactionState.LoadingTransaction>
) : (AuthState.TransactionState.LoadingTransaction, ScreenState.MailAddressState.Fail) -> Transition<AuthState> {
    
    /**
     * Transitions to the error transaction state.
     * @param state Current transaction state
     * @param action Mail address failure event
     */
    override fun invoke(
        state: AuthState.TransactionState.LoadingTransaction,
        action: ScreenState.MailAddressState.Fail
    ): Transition<AuthState> {
        // The failure's throwable comes first. Both ids are kept, so the error state still holds
        // the transaction it failed on.
        return scope.transitionToState(
            state, AuthState.TransactionState.ErrorTransaction(
                action.throwable, state.pinCode, state.trxId
            )
        )
    }
}
