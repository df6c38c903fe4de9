/*
 * Registers the transitions out of Pageable: a Loading event starts fetching the next page, and a
 * Refresh event starts reloading, possibly for another month.
 */
package app.statement

import app.statemachine.StateMachine

/**
 * Called when state is [StatementState.Loaded.Pageable].
 */
object InitialStateRegistrar :
    (StateMachine.GraphBuilder<StatementState, AnalysisDetailListState>.StateConfigBuilder<StatementState.Loaded.Pageable>) -> Unit {
    override fun invoke(state: StateMachine.GraphBuilder<StatementState, AnalysisDetailListState>.StateConfigBuilder<StatementState.Loaded.Pageable>) {
        /*
         *  Show loading if adding to list.
         */
        state.on<AnalysisDetailListState.Loading> {
            val c = this
            // All four fields carry over unchanged, so PageLoading keeps the number of the page to
            // fetch.
            state.transitionToState(
                c, StatementState.Loaded.PageLoading(
                    c.monthlyData, c.nextTransactionNo, c.details, c.busyMsg
                )
            )
        }
        /*
         *  Show loading on refresh.
         */
        state.on<AnalysisDetailListState.Refresh> { e ->
            val c = this
            // Only the month comes from the event; the paging number and current rows are kept
            // until the refresh result replaces them.
            state.transitionToState(
                c, StatementState.Loaded.RefreshLoading(
                    e.monthlyData, c.nextTransactionNo, c.details, c.busyMsg
                )
            )
        }
    }
}
