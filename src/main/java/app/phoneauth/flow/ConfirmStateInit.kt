package app.phoneauth.flow

import app.statemachine.StateMachine

/**
 * Transaction.Error has two exits here. Retry moves to Loading, and Dismiss moves back to Waiting.
 */
internal object ConfirmStateInit : (StateMachine.GraphBuilder<AuthState, AuthEvent>.StateBuilder<AuthState.Transaction.Error>) -> Unit {
    override fun invoke(
        stateConfig: StateMachine.GraphBuilder<AuthState, AuthEvent>.StateBuilder<AuthState.Transaction.Error>
    ) = stateConfig.run {
        on<AuthEvent.MailAddress.Error.Retry>(AccountRefreshHandler(stateConfig))
        on<AuthEvent.Dismiss>(AccountRetryHandler(stateConfig))

    }
}
