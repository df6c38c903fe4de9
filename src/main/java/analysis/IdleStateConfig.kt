/*
 * Configures Idle, entered from Ready on Loading, so the first report load ends in Success or
 * Error.
 */
package analysis

import app.statemachine.StateMachine

internal object IdleStateConfig : (StateMachine.GraphBuilder<AnalysisTopState, WithdrawalReportState>.StateConfigBuilder<AnalysisTopState.Idle>) -> Unit {
    override fun invoke(state : StateMachine.GraphBuilder<AnalysisTopState, WithdrawalReportState>.StateConfigBuilder<AnalysisTopState.Idle>) {
        // The event's report becomes the Success state's report.
        state.on<WithdrawalReportState.Succeed> { e ->
            state.transitionToState(this, AnalysisTopState.WithReport.Success(e.report))
        }

        // No report exists yet, so failure goes to plain Error.
        state.on<WithdrawalReportState.Fail> { e ->
            state.transitionToState(this, AnalysisTopState.Error(e.throwable))
        }
    }
}
