/*
 * Handles Reloading while in Error by moving back to Idle, carrying over only the monthly data.
 */
package app.statement

import app.statemachine.StateMachine

/**
 * エラー状態
 */
class ErrorStateHandler(
    private val reducer: StateMachine.GraphBuilder<StatementState, AnalysisDetailListState>.StateConfigBuilder<StatementState.Error>,
) : (StatementState.Error, AnalysisDetailListState.Reloading) -> StateMachine.Transition<StatementState> {
    /**
     * The action carries no data and is not read; the new state depends only on the current one.
     */
    override fun invoke(
        state: StatementState.Error,
        action: AnalysisDetailListState.Reloading,
    ) = reducer.transitionToState(
        state = state,
        newState = StatementState.Idle(
            monthlyData = state.monthlyData
        )
    )
}
