/*
 * Registers the transitions out of RefreshLoading, the state entered when a list refresh starts. A
 * Succeed event replaces the list with the fetched withdrawal details, a Fail event moves to
 * RefreshError, and a Cancelled event restores the view from before the refresh. The success and
 * cancel paths both land in Pageable when a next transaction number is present and in Unpageable
 * when it is null, so paging is offered only while that number exists.
 */
package app.statement

import app.statemachine.StateMachine

/**
 * Called when state is [StatementState.Loaded.RefreshLoading].
 */
object ApplyStateRegistrar :
    (StateMachine.GraphBuilder<StatementState, AnalysisDetailListState>.StateConfigBuilder<StatementState.Loaded.RefreshLoading>) -> Unit {
    override fun invoke(state: StateMachine.GraphBuilder<StatementState, AnalysisDetailListState>.StateConfigBuilder<StatementState.Loaded.RefreshLoading>) {
        /*
         *  Reset list
         */
        state.on<AnalysisDetailListState.Succeed> { h ->
            val e = this
            val info = h.info
            val monthlyData = e.monthlyData
            val nextTransactionNo = info.nextTransactionNo
            // The fetched list replaces the old one outright; unlike the page-load path, nothing
            // is merged with the current details.
            val details = info.withdrawalDetailsList
            val busyMsg = info.busyMsg
            state.transitionToState(
                e, if (nextTransactionNo != null)
                    StatementState.Loaded.Pageable(
                        monthlyData, nextTransactionNo, details, busyMsg
                    ) else
                    StatementState.Loaded.Unpageable(monthlyData, details, busyMsg)
            )
        }
        /*
         *  Show error
         */
        state.on<AnalysisDetailListState.Fail> { b ->
            val e = this
            // Keeps the old month, paging number and rows beside the error, so the previous list
            // can stay on screen.
            state.transitionToState(
                e, StatementState.Loaded.RefreshError(
                    b.throwable,
                    b.request,
                    e.monthlyData,
                    e.nextTransactionNo,
                    e.details,
                    e.busyMsg
                )
            )
        }
        /*
         * Cancelled
         */
        state.on<AnalysisDetailListState.Cancelled> {
            val e = this
            val monthlyData = e.monthlyData
            val nextTransactionNo = e.nextTransactionNo
            val details = e.details
            val busyMsg = e.busyMsg
            state.transitionToState(
                e,
                if (nextTransactionNo != null)
                    StatementState.Loaded.Pageable(
                        monthlyData,
                        nextTransactionNo,
                        details,
                        busyMsg
                    ) else
                    StatementState.Loaded.Unpageable(monthlyData, details, busyMsg)
            )
        }
    }
}
