/*
 * Configures Ready to move to Idle on a Loading event.
 */
package analysis

import app.statemachine.StateMachine

internal object ReadyStateConfig: (StateMachine.GraphBuilder<AnalysisTopState, WithdrawalReportState>.StateConfigBuilder<AnalysisTopState.Ready>) -> Unit {
    override fun invoke(ready : StateMachine.GraphBuilder<AnalysisTopState, WithdrawalReportState>.StateConfigBuilder<AnalysisTopState.Ready>) {
        // FlowMachine starts GetWithdrawalReport for Loading, and Idle then handles its result.
        ready.on<WithdrawalReportState.Loading> {
            ready.transitionToState(this, AnalysisTopState.Idle)
        }
    }
}
