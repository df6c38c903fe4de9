/*
 * Handles a Reloading event in PageError by dropping the error and returning to the loaded list
 * with its data kept, as Pageable when a next number exists and Unpageable otherwise.
 */
package app.statement

import app.statemachine.StateMachine

/**
 * Called when state is [StatementState.Loaded.PageError]
 * and event is [AnalysisDetailListState.Reloading].
 */
class ResetToSummaryHandler(
    private val scope: StateMachine.GraphBuilder<StatementState, AnalysisDetailListState>.StateConfigBuilder<StatementState.Loaded.PageError>
) : (StatementState.Loaded.PageError, AnalysisDetailListState.Reloading) -> StateMachine.Transition<StatementState> by handler@{ a, f ->
        val monthlyData = a.monthlyData
        val nextTransactionNo = a.nextTransactionNo
        val details = a.details
        val busyMsg = a.busyMsg
        /**
         * The class delegates its function type to this lambda, which builds the transition
         * through the scope passed to the constructor.
         */
        scope.transitionToState(
            a, if (nextTransactionNo != null)
                StatementState.Loaded.Pageable(monthlyData, nextTransactionNo, details, busyMsg)
            else
                StatementState.Loaded.Unpageable(monthlyData, details, busyMsg)
        )
    }
