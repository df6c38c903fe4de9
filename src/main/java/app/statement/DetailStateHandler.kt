/*
 * Configures the RefreshError state. Started moves to RefreshLoading through
 * RefreshRequestHandler, and Reloading returns to a loaded page state through
 * FetchedDetailHandler.
 */
package app.statement

import app.statemachine.StateMachine

/**
 * エラー時の処理
 */
object DetailStateHandler :
    (StateMachine.GraphBuilder<StatementState, AnalysisDetailListState>.StateConfigBuilder<StatementState.Loaded.RefreshError>) -> Unit {
    override fun invoke(
        state: StateMachine.GraphBuilder<StatementState, AnalysisDetailListState>.StateConfigBuilder<StatementState.Loaded.RefreshError>,
    ) {
        state.on<AnalysisDetailListState.Started>(RefreshRequestHandler(state))
        state.on<AnalysisDetailListState.Reloading>(FetchedDetailHandler(state))
    }
}
