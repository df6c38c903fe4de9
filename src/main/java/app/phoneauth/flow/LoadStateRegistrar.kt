package app.phoneauth.flow

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Matcher

/**
 * Registers event handlers for the waiting transaction state.
 */
internal object LoadStateRegistrar : (GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.TransactionState.WaitingTransaction>) -> Unit {
    
    /**
     * Configures the handler for the mail address load event.
     * @param scope Builder of the waiting transaction state
     */
    override fun invoke(scope: GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.TransactionState.WaitingTransaction>) {
        // trxId4 becomes the second argument of LoadingTransaction. The loading-state handlers
        // read that same argument back as trxId3, for example when Cancelled returns here.
        scope.on(Matcher.of<ScreenState.MailAddressState.MailAddressInput.Load>()) { state, _ ->
            scope.transitionToState(
                state, AuthState.TransactionState.LoadingTransaction(
                    state.trxId, state.trxId4
                )
            )
        }
    }
}
