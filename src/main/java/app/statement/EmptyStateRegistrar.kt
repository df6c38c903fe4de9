/*
 * Registers the single transition out of Unpageable: a Refresh event starts RefreshLoading for the
 * month carried by the event.
 */
package app.statement

import app.statemachine.StateMachine

/**
 * Called when state is [StatementState.Loaded.Unpageable].
 */
object EmptyStateRegistrar :
    (StateMachine.GraphBuilder<StatementState, AnalysisDetailListState>.StateConfigBuilder<StatementState.Loaded.Unpageable>) -> Unit {
    override fun invoke(state: StateMachine.GraphBuilder<StatementState, AnalysisDetailListState>.StateConfigBuilder<StatementState.Loaded.Unpageable>) {
        /*
         *  Show loading on refresh.
         */
        state.on<AnalysisDetailListState.Refresh> { e ->
            val f = this
            // The next number is null because an unpageable list has none, and the current rows
            // stay visible while the refresh loads.
            state.transitionToState(
                f, StatementState.Loaded.RefreshLoading(
                    e.monthlyData, null, f.details, f.busyMsg
                )
            )
        }
    }
}
