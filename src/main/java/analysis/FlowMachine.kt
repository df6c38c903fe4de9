/*
 * Drives the withdrawal analysis flow: the constructor applies init to a GraphBuilder seeded with
 * initialState and hands the built graph to StateMachine, and each incoming event picks a side
 * effect for handleSideEffect.
 */
package analysis

import app.repository2.WithdrawalRepository
import app.statemachine.SideEffect
import app.statemachine.StateMachine

class FlowMachine(
    val store : WithdrawalRepository,
    initialState : AnalysisTopState,
    init: StateMachine.GraphBuilder<AnalysisTopState, WithdrawalReportState>.() -> Unit,
) : StateMachine<AnalysisTopState, WithdrawalReportState>(graph =  StateMachine.GraphBuilder<AnalysisTopState, WithdrawalReportState>(initialState = initialState).apply(init).build()) {

    /**
     * Only AnalysisTopSideEffect values act, each processing itself with this machine; other side
     * effects fall through the when and do nothing.
     */
    override suspend fun handleSideEffect(sideEffect: SideEffect) {
        when(sideEffect) {
            is AnalysisTopSideEffect -> sideEffect.process(this)
        }
    }

    // Picks the side effect an incoming event starts, if any.
    override fun WithdrawalReportState.findSideEffect(prevState: AnalysisTopState): SideEffect? = when(this) {
        is WithdrawalReportState.Initial -> AnalysisTopSideEffect.StartAnalysis
        is WithdrawalReportState.Loading, is WithdrawalReportState.Completed, is WithdrawalReportState.Pending, is WithdrawalReportState.Empty -> AnalysisTopSideEffect.GetWithdrawalReport
        else -> null
    }
}
