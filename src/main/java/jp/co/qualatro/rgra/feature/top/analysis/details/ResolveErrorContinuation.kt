// Hand-written suspend lambda: the coroutine base classes used here are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package jp.co.qualatro.rgra.feature.top.analysis.details

import app.analysis.flow.HeaderAction
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend lambda that sends HeaderAction.Stop to the view model's stateMachine once and completes
 * with Unit. It is a two-step state machine: the dispatch may suspend, and the resume finishes the
 * work.
 */
@DebugMetadata(f = "AnalysisDetailViewModel.kt", l = [219], i = [], s = [], n = [], m = "invokeSuspend", c = "jp.co.qualatro.rgra.feature.top.analysis.details.AnalysisDetailViewModel\$resolveError$1")
internal class ResolveErrorContinuation(
    private val viewModel: AnalysisDetailViewModel,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * 0 on first entry and 1 after the dispatch; any other value means resume was called before
     * invoke, which throws.
     */
    private var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutine_suspended = COROUTINE_SUSPENDED

        when (this.label) {
            0 -> {
                result.throwOnFailure()
                val machine = viewModel.stateMachine
                // Advanced before dispatch so that, if dispatch suspends, the later resume lands
                // in branch 1 instead of sending Stop a second time.
                this.label = 1
                if (machine.dispatch(HeaderAction.Stop) === coroutine_suspended) {
                    // The marker tells the caller to wait; invokeSuspend is called again with
                    // dispatch's result once it completes.
                    return coroutine_suspended
                }
            }
            // On resume, a failure from dispatch is rethrown and a success value is dropped.
            1 -> result.throwOnFailure()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    override fun invoke(contextProvider: CoroutineScope, completion: Continuation<Unit>): Any? {
        // A fresh instance starts at label 0 and runs straight away with a placeholder success
        // result.
        return ResolveErrorContinuation(viewModel, completion as Continuation<Any?>).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ResolveErrorContinuation(viewModel, completion as Continuation<Any?>)
    }
}
