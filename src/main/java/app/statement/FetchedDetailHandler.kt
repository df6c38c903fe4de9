/*
 * Handles Reloading while in RefreshError by restoring a plain loaded state. The monthly data,
 * details and busy message are kept unchanged, and the error state is left.
 */
package app.statement

import app.statemachine.StateMachine

/**
 * 読み込み済みの状態に戻す
 */
class FetchedDetailHandler(
    private val reducer: StateMachine.GraphBuilder<StatementState, AnalysisDetailListState>.StateConfigBuilder<StatementState.Loaded.RefreshError>,
) : (StatementState.Loaded.RefreshError, AnalysisDetailListState.Reloading) -> StateMachine.Transition<StatementState> {
    override fun invoke(
        state: StatementState.Loaded.RefreshError,
        action: AnalysisDetailListState.Reloading,
    ): StateMachine.Transition<StatementState> {
        return reducer.transitionToState(
            state = state,
            newState = with(state) {
                // The choice depends only on nextTransactionNo. If it is non-null, for example 42,
                // the result is Pageable with 42. If it is null, the result is Unpageable, which
                // has no such field. This keeps the state consistent with what the page had before
                // the refresh failed.
                if (nextTransactionNo != null) {
                    StatementState.Loaded.Pageable(
                        monthlyData = monthlyData,
                        nextTransactionNo = nextTransactionNo,
                        details = details,
                        busyMsg = busyMsg,
                    )
                } else {
                    StatementState.Loaded.Unpageable(
                        monthlyData = monthlyData,
                        details = details,
                        busyMsg = busyMsg
                    )
                }
            },
        )
    }
}
