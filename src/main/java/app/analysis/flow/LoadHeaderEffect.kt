/*
 * Runs one withdrawal-limit load for the store's current category and feeds the outcome back as an
 * action. The action is Succeed with the result, or Fail with the error as a BaseThrowable.
 */
package app.analysis.flow

import app.api.errors.BaseThrowable
import kotlin.coroutines.cancellation.CancellationException
import app.api.errors.toBaseThrowable
import app.statemachine.StateMachineHook

object LoadHeaderEffect : StateMachineHook<HeaderStore> {

    override suspend fun process(store: HeaderStore) {
        // runCatching also catches CancellationException, so a cancelled load is rethrown
        // below rather than dispatched as Fail.
        val result = runCatching {
            store.service.getWithdrawalLimit(category = store.state.category)
        }

        result.exceptionOrNull()?.let {
            if (it is CancellationException) throw it
            it.printStackTrace()

            store.dispatch(
                action = HeaderAction.Fail(
                    throwable = it as? BaseThrowable
                        ?: toBaseThrowable(it)
                )
            )
        } ?: store.dispatch(
            action = HeaderAction.Succeed(result.getOrThrow())
        )
    }
}
