/*
 * Wires the Loading state of the statement graph: a successful response becomes a Loaded state, a
 * failure becomes Error and a cancel returns to Idle. All three handlers copy the monthlyData of
 * the Loading state they leave, so the category and month survive every outcome.
 */
package app.statement

import app.statemachine.StateMachine

internal object LoadingStateSetup :
    (StateMachine.GraphBuilder<StatementState, AnalysisDetailListState>.StateConfigBuilder<StatementState.Loading>) -> Unit {

    override fun invoke(
        stateConfig: StateMachine.GraphBuilder<StatementState, AnalysisDetailListState>.StateConfigBuilder<StatementState.Loading>
    ) {
        // The next transaction number decides paging. A non-null number yields Pageable, which
        // keeps it for the next page request. Null yields Unpageable, which has no next page.
        stateConfig.on<AnalysisDetailListState.Succeed> { (info) ->
            val nextTransactionNo = info.nextTransactionNo
            val list = info.withdrawalDetailsList
            val msg = info.busyMsg
            stateConfig.transitionToState(
                this,
                if (nextTransactionNo != null) {
                    StatementState.Loaded.Pageable(
                        monthlyData,
                        nextTransactionNo,
                        list,
                        msg
                    )
                } else {
                    StatementState.Loaded.Unpageable(
                        monthlyData,
                        list,
                        msg
                    )
                }
            )
        }

        // Error keeps the failed request, so a later Started event can resend it unchanged.
        stateConfig.on<AnalysisDetailListState.Fail> { (throwable, request) ->
            stateConfig.transitionToState(
                this,
                StatementState.Error(
                    throwable,
                    request,
                    monthlyData
                )
            )
        }

        // Cancelling returns to Idle, where an Idle event can start loading again.
        stateConfig.on<AnalysisDetailListState.Cancelled> {
            stateConfig.transitionToState(
                this,
                StatementState.Idle(monthlyData)
            )
        }
    }
}
