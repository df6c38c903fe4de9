/*
 * Configures RefreshError, whose previous holds the last good report, so both retry and cancel
 * keep it.
 */
package analysis

import app.statemachine.StateMachine

internal object RefreshErrorStateConfig: (StateMachine.GraphBuilder<AnalysisTopState, WithdrawalReportState>.StateConfigBuilder<AnalysisTopState.WithReport.RefreshError>) -> Unit {
    override fun invoke(refreshError : StateMachine.GraphBuilder<AnalysisTopState, WithdrawalReportState>.StateConfigBuilder<AnalysisTopState.WithReport.RefreshError>) {
        // Empty retries: it re-enters Refreshing and triggers GetWithdrawalReport in FlowMachine.
        refreshError.on<WithdrawalReportState.Empty> {
            refreshError.transitionToState(this, AnalysisTopState.WithReport.Refreshing(previous = this.previous))
        }

        // Cancelling restores Success with the kept report and drops the error.
        refreshError.on<WithdrawalReportState.Cancelled> {
            refreshError.transitionToState(this, AnalysisTopState.WithReport.Success(this.previous))
        }
    }
}
