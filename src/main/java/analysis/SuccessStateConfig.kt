/*
 * Configures Success to start a reload or a refresh from its report.
 */
package analysis

import app.statemachine.StateMachine

internal object SuccessStateConfig: (StateMachine.GraphBuilder<AnalysisTopState, WithdrawalReportState>.StateConfigBuilder<AnalysisTopState.WithReport.Success>) -> Unit {
    override fun invoke(success : StateMachine.GraphBuilder<AnalysisTopState, WithdrawalReportState>.StateConfigBuilder<AnalysisTopState.WithReport.Success>) {
        // The current report becomes previous, the fallback for Reloading and ReloadError.
        success.on<WithdrawalReportState.Completed> {
            success.transitionToState(this, AnalysisTopState.WithReport.Reloading(previous = this.report))
        }

        // Pending hands the report to Refreshing instead; both events trigger GetWithdrawalReport.
        success.on<WithdrawalReportState.Pending> {
            success.transitionToState(this, AnalysisTopState.WithReport.Refreshing(previous = this.report))
        }
    }
}
