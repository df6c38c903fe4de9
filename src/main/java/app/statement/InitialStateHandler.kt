/*
 * Configures the PageError state. Started is handled by ResetToDetailsHandler, and Reloading by
 * ResetToSummaryHandler.
 */
package app.statement

import app.statemachine.StateMachine

/**
 * エラー時の処理
 */
object InitialStateHandler :
    (StateMachine.GraphBuilder<StatementState, AnalysisDetailListState>.StateConfigBuilder<StatementState.Loaded.PageError>) -> Unit {
    override fun invoke(
        state: StateMachine.GraphBuilder<StatementState, AnalysisDetailListState>.StateConfigBuilder<StatementState.Loaded.PageError>,
    ) {
        state.on<AnalysisDetailListState.Started>(ResetToDetailsHandler(state))
        state.on<AnalysisDetailListState.Reloading>(ResetToSummaryHandler(state))
    }
}
