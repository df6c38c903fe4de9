/*
 * Turns statement events into repository requests on top of the generic StateMachine. The graph is
 * built from the given initial state and builder block. findSideEffect maps each event, together
 * with the state it arrived in, to a request side effect. handleSideEffect then runs that effect
 * against this store.
 */
package app.statement

import app.repository2.WithdrawalRepository
import app.request.WithdrawalDetailsInfoReq
import app.statemachine.RequestError
import app.statemachine.SideEffect
import app.statemachine.StateMachine

class StatementStore(
    val service: WithdrawalRepository,
    initialState: StatementState,
    init: StateMachine.GraphBuilder<StatementState, AnalysisDetailListState>.() -> Unit
) : StateMachine<StatementState, AnalysisDetailListState>(
    graph = StateMachine.GraphBuilder<StatementState, AnalysisDetailListState>(initialState).apply(init).build()
) {
    override fun AnalysisDetailListState.findSideEffect(
        prevState: StatementState
    ): SideEffect? {
        // Idle and Refresh both request the first page, with nextTransactionNo null. Loading
        // requests the page after the current one. Started replays a stored request. Any other
        // event produces no side effect.
        return when (this) {
            is AnalysisDetailListState.Idle,
            is AnalysisDetailListState.Refresh ->
                AnalysisDetailListSideEffect(
                    request = WithdrawalDetailsInfoReq(
                        category = state.monthlyData.category,
                        inquiryYearMonth = state.monthlyData.inquiryYearMonth,
                        nextTransactionNo = null
                    )
                )
            is AnalysisDetailListState.Loading -> {
                // Only Pageable holds a next transaction number. From any other state, check
                // throws IllegalStateException.
                check(prevState is StatementState.Loaded.Pageable)
                AnalysisDetailListSideEffect(
                    request = WithdrawalDetailsInfoReq(
                        category = state.monthlyData.category,
                        inquiryYearMonth = state.monthlyData.inquiryYearMonth,
                        nextTransactionNo = prevState.nextTransactionNo
                    )
                )
            }

            // Sends again the request kept by the failed state
            is AnalysisDetailListState.Started ->
                AnalysisDetailListSideEffect((prevState as RequestError<*>).request as WithdrawalDetailsInfoReq)
            else -> null
        }
    }

    override suspend fun handleSideEffect(
        sideEffect: SideEffect
    ) {
        // Other side effects are ignored, so only AnalysisDetailListSideEffect reaches process.
        if (sideEffect !is AnalysisDetailListSideEffect) {
            return
        }

        sideEffect.process(this)
    }
}
