/*
 * Configures LoadingTransaction by binding six screen events to six handlers: the four
 * TerminalState outcomes, Initial and a mail address Fail. Each handler is built on the same
 * stateConfig, so every transition it creates starts from LoadingTransaction.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

internal object MainStateInit : (StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.TransactionState.LoadingTransaction>) -> Unit {
    override fun invoke(
        stateConfig: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.TransactionState.LoadingTransaction>
    ) = stateConfig.run {
        on<ScreenState.TerminalState.Complete>(CopyStateToRemoteHandler(stateConfig))

        on<ScreenState.TerminalState.Cancelled>(CopyStateToLoadedHandler(stateConfig))

        on<ScreenState.TerminalState.Closed>(CopyStateToFailedHandler(stateConfig))

        on<ScreenState.TerminalState.Aborted>(CopyStateToSessionHandler(stateConfig))

        on<ScreenState.Initial>(ResetAuthHandler(stateConfig))

        // A mail address Fail is the one error event bound in this state.
        on<ScreenState.MailAddressState.Fail>(ErrorStateHandler(stateConfig))

    }
}
