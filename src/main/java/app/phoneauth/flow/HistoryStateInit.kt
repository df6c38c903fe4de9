/*
 * Configures WaitingCompletion with a single binding, a LimitInput Load handled by
 * HistoryLoadHandler. No other event gets a handler in this config.
 */
package app.phoneauth.flow

import app.statemachine.StateMachine

internal object HistoryStateInit : (StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.CompletionState.WaitingCompletion>) -> Unit {
    override fun invoke(
        stateConfig: StateMachine.GraphBuilder<AuthState, ScreenState>.StateConfigBuilder<AuthState.CompletionState.WaitingCompletion>
    ) = stateConfig.run {
        on<ScreenState.LimitState.LimitInput.Load>(HistoryLoadHandler(stateConfig))
        }
}
