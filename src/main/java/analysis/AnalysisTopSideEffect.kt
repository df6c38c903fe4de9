/*
 * Side effects that FlowMachine runs as state machine hooks, each calling one store method inside
 * runCatching. StartAnalysis only logs the result of getWithdrawalNotice. GetWithdrawalReport
 * turns the result of getWithdrawalStatus into a WithdrawalReportState event and dispatches it
 * back to the machine.
 */
package analysis

import app.api.errors.BaseThrowable
import app.api.errors.toBaseThrowable
import logging.Logger
import app.statemachine.StateMachineHook
import kotlin.coroutines.cancellation.CancellationException

sealed class AnalysisTopSideEffect : StateMachineHook<FlowMachine> {

    object StartAnalysis : AnalysisTopSideEffect() {
        override suspend fun process(machine: FlowMachine) {
            runCatching {
                machine.store.getWithdrawalNotice()

            }.onSuccess {
                Logger.instance.log("AnalysisTopSideEffect : Success start analysis.")

            }.onFailure {
                it.printStackTrace()
                // A failure that is not already a BaseThrowable is converted first, so the log
                // line carries a BaseThrowable.
                val error = if (it is BaseThrowable) it else it.toBaseThrowable()
                Logger.instance.log("AnalysisTopSideEffect : Failed start analysis. $error")

            }
        }
    }

    object GetWithdrawalReport : AnalysisTopSideEffect() {
        override suspend fun process(machine: FlowMachine) {
            runCatching {
                machine.store.getWithdrawalStatus()
            }.onSuccess {
                // The state graph, not this hook, decides which AnalysisTopState follows Succeed.
                machine.dispatch(WithdrawalReportState.Succeed(it))
            }.onFailure {
                // Rethrowing cancellation lets the coroutine stop instead of dispatching Fail.
                if (it is CancellationException) throw it
                it.printStackTrace()
                val error = if (it is BaseThrowable) it else it.toBaseThrowable()
                machine.dispatch(WithdrawalReportState.Fail(error))
            }
        }
    }
}
