/*
 * Builds the analysis state graph by binding each AnalysisTopState to its config object.
 * AnalysisTopStoreFactory passes this graph to FlowMachine.
 */
package analysis

import app.statemachine.StateMachine

@Suppress("FunctionName")
internal object RegisterAllStates : (StateMachine.GraphBuilder<AnalysisTopState, WithdrawalReportState>) -> Unit {
    override fun invoke(p1: StateMachine.GraphBuilder<AnalysisTopState, WithdrawalReportState>) {
        // The type argument chooses the concrete state that each config applies to. The nine calls
        // cover each concrete state of AnalysisTopState, and the sealed WithReport parent is not
        // registered.
        p1.state<AnalysisTopState.Initial>(InitialStateConfig)
        p1.state<AnalysisTopState.Ready>(ReadyStateConfig)
        p1.state<AnalysisTopState.Idle>(IdleStateConfig)
        p1.state<AnalysisTopState.WithReport.Success>(SuccessStateConfig)
        p1.state<AnalysisTopState.WithReport.Reloading>(ReloadingStateConfig)
        p1.state<AnalysisTopState.WithReport.Refreshing>(RefreshingStateConfig)
        p1.state<AnalysisTopState.WithReport.ReloadError>(ReloadErrorStateConfig)
        p1.state<AnalysisTopState.WithReport.RefreshError>(RefreshErrorStateConfig)
        p1.state<AnalysisTopState.Error>(ErrorStateConfig)
    }
}
