/*
 * Runs a withdrawal-details request as a state machine hook and turns its outcome into exactly one
 * dispatched action: Succeed with the result, Cancelled, or Fail carrying the error and the
 * original request.
 */
package app.statement

import analysis2.isCancellation
import app.api.errors.BaseThrowable
import app.request.WithdrawalDetailsInfoReq
import app.statemachine.StateMachineHook
import logging.Logger
import app.api.errors.toBaseThrowable

data class AnalysisDetailListSideEffect(
    private val request: WithdrawalDetailsInfoReq,
) : StateMachineHook<StatementStore> {


    override suspend fun process(store: StatementStore) {
        val result = runCatching {
            store.service.submitWithdrawal(request)
        }

        result.onSuccess {
            store.dispatch(AnalysisDetailListState.Succeed(it))
        }

        // キャンセル（BaseThrowable の原因がキャンセルの場合を含む）
        val cancellation = result.exceptionOrNull()?.takeIf {
            // A failure counts as a cancellation if it is one directly, or if it is a
            // BaseThrowable whose cause is one.
            isCancellation(it) || (it as? BaseThrowable)?.cause?.let(::isCancellation) == true
        }
        if (cancellation != null) {
            Logger.log("ResultKt : onCancel")
            cancellation.printStackTrace()
            store.dispatch(AnalysisDetailListState.Cancelled)
            // Returning here stops a cancelled call from also dispatching Fail below.
            return
        }

        result.onFailure {
            it.printStackTrace()
            // Errors that are already a BaseThrowable are kept as they are; any other error is
            // converted first.
            val converted = (it as? BaseThrowable) ?: it.toBaseThrowable()
            store.dispatch(AnalysisDetailListState.Fail(converted, request = request))
        }

    }
}
