package app.phoneauth.flow

import app.statemachine.StateMachine

/**
 * Configures ErrorTransaction with two events. A mail address Retry goes to AccountRefreshHandler,
 * which reloads the transaction, and Dismiss goes to AccountRetryHandler, which returns to
 * waiting.
 */
internal object ConfirmStateInit : (StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.TransactionState.ErrorTransaction>) -> Unit {
    override fun invoke(
        stateConfig: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.TransactionState.ErrorTransaction>
    ) = stateConfig.run {
        on<ScreenState.MailAddressState.MailAddressInput.Retry>(AccountRefreshHandler(stateConfig))
        on<ScreenState.Dismiss>(AccountRetryHandler(stateConfig))

    }
}
