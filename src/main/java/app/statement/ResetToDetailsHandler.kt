package app.statement

import app.statemachine.StateMachine

/**
 * Called when state is [StatementState.Loaded.PageError]
 * and event is [AnalysisDetailListState.Started].
 */
class ResetToDetailsHandler(
    private val scope: StateMachine.GraphBuilder<StatementState, AnalysisDetailListState>.StateConfigBuilder<StatementState.Loaded.PageError>
) : (StatementState.Loaded.PageError, AnalysisDetailListState.Started) -> StateMachine.Transition<StatementState> by handler@{ a, it ->
        scope.transitionToState(
            a, StatementState.Loaded.PageLoading(
                a.monthlyData, a.nextTransactionNo, a.details, a.busyMsg
            )
        )
    }
