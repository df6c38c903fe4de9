package analysis

import app.statemachine.StateMachine

@Suppress("FunctionName")
internal object RegisterAllStates : (StateMachine.GraphBuilder<AnalysisTopState, WithdrawalReportState>) -> Unit {
    /**
     * Each concrete state gets exactly one handler; WithReport itself is not registered, only its
     * five subtypes.
     */
    override fun invoke(p1: StateMachine.GraphBuilder<AnalysisTopState, WithdrawalReportState>) {
        p1.state<AnalysisTopState.Initial>(StartBinding)
        p1.state<AnalysisTopState.Ready>(ResultBinding)
        p1.state<AnalysisTopState.Idle>(CompleteBinding)
        p1.state<AnalysisTopState.WithReport.Success>(RetryBinding)
        p1.state<AnalysisTopState.WithReport.Reloading>(ReceiptBinding)
        p1.state<AnalysisTopState.WithReport.Refreshing>(VerifyBinding)
        p1.state<AnalysisTopState.WithReport.ReloadError>(SubmitBinding)
        p1.state<AnalysisTopState.WithReport.RefreshError>(ConfirmBinding)
        p1.state<AnalysisTopState.Error>(RegisterFailureHandler)
    }
}
