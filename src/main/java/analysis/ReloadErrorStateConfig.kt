/*
 * Configures ReloadError, whose previous holds the last good report, so both retry and cancel keep
 * it.
 */
package analysis

import app.statemachine.StateMachine

internal object ReloadErrorStateConfig: (StateMachine.GraphBuilder<AnalysisTopState, WithdrawalReportState>.StateConfigBuilder<AnalysisTopState.WithReport.ReloadError>) -> Unit {
    override fun invoke(reloadError : StateMachine.GraphBuilder<AnalysisTopState, WithdrawalReportState>.StateConfigBuilder<AnalysisTopState.WithReport.ReloadError>) {
        // Empty retries: it re-enters Reloading and triggers GetWithdrawalReport in FlowMachine.
        reloadError.on<WithdrawalReportState.Empty> {
            reloadError.transitionToState(this, AnalysisTopState.WithReport.Reloading(previous = this.previous))
        }

        // Cancelling returns to Success with the kept report.
        reloadError.on<WithdrawalReportState.Cancelled> {
            reloadError.transitionToState(this, AnalysisTopState.WithReport.Success(this.previous))
        }
    }
}
