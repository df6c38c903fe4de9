/*
 * Configures Refreshing, entered from Success on Pending or RefreshError on Empty, to settle a
 * report refresh.
 */
package analysis

import app.statemachine.StateMachine

internal object RefreshingStateConfig: (StateMachine.GraphBuilder<AnalysisTopState, WithdrawalReportState>.StateConfigBuilder<AnalysisTopState.WithReport.Refreshing>) -> Unit {
    override fun invoke(refreshing : StateMachine.GraphBuilder<AnalysisTopState, WithdrawalReportState>.StateConfigBuilder<AnalysisTopState.WithReport.Refreshing>) {
        // A new report replaces previous outright.
        refreshing.on<WithdrawalReportState.Succeed> { e ->
            refreshing.transitionToState(this, AnalysisTopState.WithReport.Success(e.report))
        }

        // On failure previous is passed on so RefreshError can still restore it.
        refreshing.on<WithdrawalReportState.Fail> { e ->
            refreshing.transitionToState(this, AnalysisTopState.WithReport.RefreshError(e.throwable, previous = this.previous))
        }
    }
}
