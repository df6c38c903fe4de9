/*
 * Configures Reloading, entered from Success on Completed or ReloadError on Empty, to settle a
 * report reload.
 */
package analysis

import app.statemachine.StateMachine

internal object ReloadingStateConfig: (StateMachine.GraphBuilder<AnalysisTopState, WithdrawalReportState>.StateConfigBuilder<AnalysisTopState.WithReport.Reloading>) -> Unit {
    override fun invoke(reloading : StateMachine.GraphBuilder<AnalysisTopState, WithdrawalReportState>.StateConfigBuilder<AnalysisTopState.WithReport.Reloading>) {
        // A new report replaces previous outright.
        reloading.on<WithdrawalReportState.Succeed> { e ->
            reloading.transitionToState(this, AnalysisTopState.WithReport.Success(e.report))
        }

        // On failure previous is passed on so ReloadError can still restore it.
        reloading.on<WithdrawalReportState.Fail> { e ->
            reloading.transitionToState(this, AnalysisTopState.WithReport.ReloadError(e.throwable, previous = this.previous))
        }
    }
}
