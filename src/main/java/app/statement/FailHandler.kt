/*
 * Handles Started while in Error by moving to Loading with the same monthly data.
 */
package app.statement

import app.statemachine.StateMachine

/**
 * 失敗
 */
class FailHandler(
    private val reducer: StateMachine.GraphBuilder<StatementState, AnalysisDetailListState>.StateConfigBuilder<StatementState.Error>,
) : (StatementState.Error, AnalysisDetailListState.Started) -> StateMachine.Transition<StatementState> {
    /**
     * Unlike Reloading from Error, which goes back to Idle, Started goes straight to Loading.
     */
    override fun invoke(
        state: StatementState.Error,
        action: AnalysisDetailListState.Started,
    ) = reducer.transitionToState(
        state = state,
        newState = StatementState.Loading(
            monthlyData = state.monthlyData,
        )
    )
}
