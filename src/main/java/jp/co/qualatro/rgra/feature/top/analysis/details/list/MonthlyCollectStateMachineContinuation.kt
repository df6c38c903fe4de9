// Hand-written suspend lambda: the coroutine base classes used here are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package jp.co.qualatro.rgra.feature.top.analysis.details.list

import app.statemachine.ErrorSource
import app.statement.StatementState
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspend lambda run for each StatementState: an ErrorSource state has its error passed to
 * viewModel.handleError, and other states pass through with no effect. It returns Unit without
 * suspending.
 */
@DebugMetadata(f = "AnalysisDetailMonthlyViewModel.kt", l = [], i = [], s = [], n = [], m = "invokeSuspend", c = "jp.co.qualatro.rgra.feature.top.analysis.details.list.AnalysisDetailMonthlyViewModel\$collectStateMachine\$1")
internal class MonthlyCollectStateMachineContinuation(
    private val viewModel: AnalysisDetailMonthlyViewModel,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<StatementState, Continuation<Unit>, Any?> {
    /**
     * Filled by invoke or create and read once in invokeSuspend, where it is cast to
     * StatementState without a check.
     */
    private var state: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows a failed resume result before the state is examined.
        result.throwOnFailure()
        val it = this.state as StatementState
        if (it is ErrorSource) {
            viewModel.handleError(it.error)
        }
        return Unit
    }

    override fun invoke(state: StatementState, ctx: Continuation<Unit>): Any? {
        // A new instance per state value keeps this instance's state field untouched between
        // calls; ctx becomes the new instance's completion.
        MonthlyCollectStateMachineContinuation(viewModel, ctx as Continuation<Any?>).apply {
            this.state = state
        }.invokeSuspend(Result.success(Unit))
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Coroutine start path; value is stored as state, matching what invoke does.
        return MonthlyCollectStateMachineContinuation(viewModel, completion as Continuation<Any?>).apply {
            this.state = value
        }

    }
}
