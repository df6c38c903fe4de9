/*
 * Configures the Error state. Started leads to Loading through FailHandler, and Reloading leads to
 * Idle through ErrorStateHandler; both keep the monthly data.
 */
package app.statement

import app.statemachine.StateMachine

/**
 * エラー時の処理
 */
object ErrorStateRegistrar :
    (StateMachine.GraphBuilder<StatementState, AnalysisDetailListState>.StateConfigBuilder<StatementState.Error>) -> Unit {
    override fun invoke(
        state: StateMachine.GraphBuilder<StatementState, AnalysisDetailListState>.StateConfigBuilder<StatementState.Error>,
    ) {
        state.on<AnalysisDetailListState.Started>(FailHandler(state))
        state.on<AnalysisDetailListState.Reloading>(ErrorStateHandler(state))
    }
}
