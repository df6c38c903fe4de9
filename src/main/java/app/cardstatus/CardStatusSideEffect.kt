/*
 * Saves one request through the view model's store and reports the outcome back as an action:
 * Succeed with request.isAvailable, or Fail with a BaseThrowable.
 */
package app.cardstatus

import app.api.errors.BaseThrowable
import app.api.errors.toBaseThrowable
import app.request.UpdBradaRixReq
import app.statemachine.StateMachineHook
import kotlin.coroutines.cancellation.CancellationException

internal data class CardStatusSideEffect(
    private val request: UpdBradaRixReq
) : StateMachineHook<CardStatusViewModel> {

    override suspend fun process(viewModel: CardStatusViewModel) {
        val fail = runCatching {
            viewModel.store.saveBradaRix(request)
        }.exceptionOrNull()

        if (fail == null) {
            viewModel.dispatch(CardStatusAction.Succeed(request.isAvailable))
        } else {
            // Rethrown so coroutine cancellation propagates instead of being dispatched as a
            // failure.
            if (fail is CancellationException) throw fail
            fail.printStackTrace()

            // Other errors are converted, so Fail always holds a BaseThrowable.
            val t = fail as? BaseThrowable ?: toBaseThrowable(fail)

            viewModel.dispatch(CardStatusAction.Fail(t))
        }
    }
}
