/*
 * Side effects run by MiscTopStore, each calling one repository method on its store and feeding
 * the outcome back through dispatch. CheckAvailability turns a true result into Available and
 * false into Unavailable, while GetMisc wraps the fetched ContactInfo in Succeed. Both rethrow
 * CancellationException, so a cancelled coroutine stops instead of dispatching Fail.
 */
package app.misc.top

import app.api.errors.BaseThrowable
import app.api.errors.toBaseThrowable
import app.statemachine.StateMachineHook
import kotlin.coroutines.cancellation.CancellationException

sealed class MiscTopSideEffect : StateMachineHook<MiscTopStore> {

    object CheckAvailability : MiscTopSideEffect() {

        override suspend fun process(stateMachine: MiscTopStore) { with(stateMachine) {
            // Any throwable other than cancellation is turned into Fail rather than propagating.
            runCatching {
                repository.checkAvailability()
            }.onSuccess { result ->
                dispatch(if (result) MiscTopAction.Available else MiscTopAction.Unavailable)
            }.onFailure { exception ->
                if (exception is CancellationException) throw exception
                exception.printStackTrace()
                // Fail always carries a BaseThrowable: one that already is one passes through
                // unchanged, and anything else is converted by toBaseThrowable first.
                dispatch(MiscTopAction.Fail(exception as? BaseThrowable ?: exception.toBaseThrowable()))
            }
        } }
    }

    object GetMisc : MiscTopSideEffect() {

        override suspend fun process(stateMachine: MiscTopStore) { with(stateMachine) {
            runCatching {
                repository.getMisc()
            }.onSuccess { result ->
                dispatch(MiscTopAction.Succeed(result))
            }.onFailure { exception ->
                if (exception is CancellationException) throw exception
                exception.printStackTrace()
                dispatch(MiscTopAction.Fail(exception as? BaseThrowable ?: exception.toBaseThrowable()))
            }
        } }
    }
}
