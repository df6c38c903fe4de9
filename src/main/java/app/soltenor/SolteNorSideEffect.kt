/*
 * Runs the SolteNor side effects against a PhoneStore. Each one calls a single repository method
 * and then dispatches one SolteNorState that reports the outcome. CancellationException is
 * rethrown as is. Any other Throwable is printed, turned into a BaseThrowable if it is not one
 * already, and wrapped in a failure state.
 */
package app.soltenor

import app.api.errors.BaseThrowable
import app.api.errors.UnchangeableAddressOrPhoneNoException
import app.api.errors.toBaseThrowable
import app.statemachine.StateMachineHook
import phone.UpdatePhoneNumberRequest
import kotlin.coroutines.cancellation.CancellationException

internal sealed class SolteNorSideEffect: StateMachineHook<PhoneStore> {
    object CheckAvailabilityEffect: SolteNorSideEffect() {
        override suspend fun process(store: PhoneStore) {
            try {
                store.repository.refresh()
            } catch (e: Throwable) {
                // Rethrowing before logging keeps a cancelled coroutine from being reported as a
                // failed check.
                if (e is CancellationException) throw e
                e.printStackTrace()
                // An UnchangeableAddressOrPhoneNoException leads to ServiceDisabled instead of
                // CheckFailed, whether it was thrown directly or produced by toBaseThrowable.
                when (val baseThrowable = e as? BaseThrowable ?: e.toBaseThrowable()) {
                    is UnchangeableAddressOrPhoneNoException -> {
                        store.dispatch(SolteNorState.ServiceDisabled(baseThrowable))
                    }
                    else -> {
                        store.dispatch(SolteNorState.CheckFailed(baseThrowable))
                    }
                }
                // This return stops CheckPassed from being dispatched after a failure state.
                return
            }
            store.dispatch(SolteNorState.CheckPassed)
        }
    }

    data class UpdatePhoneNumberEffect(val request: UpdatePhoneNumberRequest): SolteNorSideEffect() {
        override suspend fun process(store: PhoneStore) {
            try {
                store.repository.execute(request = request)
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                e.printStackTrace()
                val baseThrowable = (e as? BaseThrowable) ?: e.toBaseThrowable()
                store.dispatch(SolteNorState.UpdateFailed(baseThrowable))
                // Without this return, UpdateSucceeded would follow UpdateFailed.
                return
            }
            store.dispatch(SolteNorState.UpdateSucceeded)
        }
    }
}
