/*
 * Handles Started while in RefreshError by moving to RefreshLoading. The monthly data, next
 * transaction number, details and busy message are all carried over unchanged.
 */
package app.statement

import app.statemachine.StateMachine

/**
 * 再読み込み
 */
class RefreshRequestHandler(
    private val reducer: StateMachine.GraphBuilder<StatementState, AnalysisDetailListState>.StateConfigBuilder<StatementState.Loaded.RefreshError>,
) : (StatementState.Loaded.RefreshError, AnalysisDetailListState.Started) -> StateMachine.Transition<StatementState> {
    /**
     * Unlike FetchedDetailHandler, this does not branch on nextTransactionNo. The value is copied
     * as it is, null included, so RefreshLoading must accept it either way.
     */
    override fun invoke(
        state: StatementState.Loaded.RefreshError,
        action: AnalysisDetailListState.Started,
    ) = reducer.transitionToState(
        state = state,
        newState = StatementState.Loaded.RefreshLoading(
            monthlyData = state.monthlyData,
            nextTransactionNo = state.nextTransactionNo,
            details = state.details,
            busyMsg = state.busyMsg
        )
    )
}
