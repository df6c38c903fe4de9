/*
 * Registers the transitions out of PageLoading, the state while another page is fetched. A Succeed
 * event merges the new rows into the current list by transaction number, Fail moves to PageError
 * with the current data kept, and Cancelled returns to Pageable or Unpageable with nothing
 * changed. On success, the next transaction number from the result decides whether further paging
 * is offered.
 */
package app.statement

import app.statemachine.StateMachine

/**
 * Called when state is [StatementState.Loaded.PageLoading].
 */
object LoadingStateRegistrar :
    (StateMachine.GraphBuilder<StatementState, AnalysisDetailListState>.StateConfigBuilder<StatementState.Loaded.PageLoading>) -> Unit {
    override fun invoke(state: StateMachine.GraphBuilder<StatementState, AnalysisDetailListState>.StateConfigBuilder<StatementState.Loaded.PageLoading>) {
        /*
         *  Update list
         */
        state.on<AnalysisDetailListState.Succeed> { h ->
            val b = this
            val info = h.info
            val monthlyData = b.monthlyData
            val nextTransactionNo = info.nextTransactionNo
            val details = b.details
            val newDetails = info.withdrawalDetailsList
            val busyMsg = info.busyMsg
            // The merge works on a copy, so the current state's list is left as it was.
            val mergedDetails = details.toMutableList()
            // Replace the last entry with the same key, or append
            newDetails.forEach { newDetail ->
                val index = mergedDetails.indexOfLast { DetailKeySelector(it) == DetailKeySelector(newDetail) }
                if (index != -1) {
                    mergedDetails[index] = newDetail
                } else {
                    mergedDetails.add(newDetail)
                }
            }
            state.transitionToState(
                b,
                if (nextTransactionNo != null)
                    StatementState.Loaded.Pageable(
                        monthlyData,
                        nextTransactionNo,
                        mergedDetails,
                        busyMsg
                    ) else
                    StatementState.Loaded.Unpageable(monthlyData, mergedDetails, busyMsg)
            )
        }
        /*
         *  Show error
         */
        state.on<AnalysisDetailListState.Fail> { e ->
            val b = this
            // The paging number is kept with the error, so a later retry can ask for the same page
            // again.
            state.transitionToState(
                b, StatementState.Loaded.PageError(
                    e.throwable,
                    e.request,
                    b.monthlyData,
                    b.nextTransactionNo,
                    b.details,
                    b.busyMsg
                )
            )
        }
        /*
         *  Cancelled
         */
        state.on<AnalysisDetailListState.Cancelled> {
            val b = this
            val monthlyData = b.monthlyData
            val nextTransactionNo = b.nextTransactionNo
            val details = b.details
            val busyMsg = b.busyMsg
            // Cancelling discards nothing: the rows and paging number from before the load come
            // back as they were.
            state.transitionToState(
                b,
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
