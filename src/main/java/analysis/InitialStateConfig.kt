/*
 * Configures the Initial state to move to Ready on an Initial event.
 */
package analysis

import app.statemachine.StateMachine

internal object InitialStateConfig : (StateMachine.GraphBuilder<AnalysisTopState, WithdrawalReportState>.StateConfigBuilder<AnalysisTopState.Initial>) -> Unit {
    override fun invoke(state : StateMachine.GraphBuilder<AnalysisTopState, WithdrawalReportState>.StateConfigBuilder<AnalysisTopState.Initial>) {
        // FlowMachine also starts StartAnalysis for this same event.
        state.on<WithdrawalReportState.Initial> {
            state.transitionToState(this, AnalysisTopState.Ready)
        }
    }
}
