/*
 * Runs the branch-list state machine by turning each Load event into a location search against the
 * repository. A Load yields a side effect. Its handler cancels any in-flight request, launches a
 * new one, and dispatches Succeed or Fail back into the machine when the request finishes. The
 * shared job field lets a newer Load cancel the older request without that cancellation being
 * reported as a failure.
 */
package fenroFen

import app.api.errors.BaseThrowable
import app.api.errors.toBaseThrowable
import logging.Logger
import app.repository2.CustomerRepository
import app.request.SearchCriteria
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import ui.util.LogFormatter

class FenroFenStateMachine(
    private val repository: CustomerRepository,
    initialState: FenroFenState,
    init: GraphBuilder<FenroFenState, FenroFenEvent>.() -> Unit
) : StateMachine<FenroFenState, FenroFenEvent>(
    graph = GraphBuilder<FenroFenState, FenroFenEvent>(initialState).apply(init).build()
) {

    /**
     * Holds the latest launched request and is reset to null once that request finishes.
     */
    private var job: Job? = null

    /**
     * Only Load produces a side effect; Succeed and Fail only change state.
     */
    override fun FenroFenEvent.findSideEffect(prevState: FenroFenState): SideEffect? = when (this) {
        is FenroFenEvent.Load -> FenroFenSideEffect(SearchCriteria.ByLocation(leftTop, rightBottom))
        else -> null
    }

    override suspend fun handleSideEffect(sideEffect: SideEffect) {
        when (sideEffect) {
            is FenroFenSideEffect -> {
                job?.cancel("MESSAGE_CANCEL")
                // Adding a fresh SupervisorJob detaches the request from the caller's job, so
                // handleSideEffect returns at once and a failing request does not cancel the
                // caller.
                job = CoroutineScope(coroutineContext + SupervisorJob()).launch {
                    kotlin.runCatching {
                        repository.getBranchListInfo(sideEffect.request)
                    }.also {
                        // Cleared on both success and failure before dispatching, if still the current job.
                        if (job === coroutineContext[Job]) job = null
                    }.onSuccess {
                        dispatch(FenroFenEvent.Succeed(it))
                    }.onFailure {
                        it.printStackTrace()
                        val throwable = if (it is BaseThrowable) {
                            it
                        } else {
                            it.toBaseThrowable()
                        }
                        val cause = throwable.cause
                        // A cause that is a CancellationException carrying the message passed to
                        // cancel above marks a superseded request, which is logged instead of
                        // being dispatched as Fail.
                        if (cause is CancellationException
                            && cause.message == "MESSAGE_CANCEL") {
                            // cancelは無視
                            Logger.instance.log(LogFormatter.format("FenroFenStateMachine", " : ", "一つ前のrequestはcancelされました。"))
                        } else {
                            dispatch(FenroFenEvent.Fail(throwable))
                        }
                    }
                }
            }
        }
    }


}
