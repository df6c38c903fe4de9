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
        // pinCode and trxId pass on to LoadingTransaction, and the loading-state handlers
        // read them back, for example when Cancelled returns here.
        scope.on(Matcher.of<ScreenState.MailAddressState.MailAddressInput.Load>()) {
            scope.transitionToState(
                this, AuthState.TransactionState.LoadingTransaction(
                    pinCode, trxId
                )
            )
        }
    }
}
