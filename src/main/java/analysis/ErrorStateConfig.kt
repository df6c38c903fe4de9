/*
 * Configures how the analysis state graph leaves AnalysisTopState.Error.
 */
package analysis

import app.statemachine.StateMachine

@Suppress("FunctionName")
internal object ErrorStateConfig :
    (StateMachine.GraphBuilder<AnalysisTopState, WithdrawalReportState>.StateConfigBuilder<AnalysisTopState.Error>) -> Unit {
    override fun invoke(p1: StateMachine.GraphBuilder<AnalysisTopState, WithdrawalReportState>.StateConfigBuilder<AnalysisTopState.Error>) {
        // Cancelled is the only event registered here, and it moves the machine from Error to
        // Idle.
        p1.on<WithdrawalReportState.Cancelled> {
            with(p1) { transitionTo(AnalysisTopState.Idle) }
        }
    }
}
