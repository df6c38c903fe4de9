/*
 * Runs the repository calls of an address change as state-machine hooks and turns each outcome
 * into an UpdAddressAction dispatched back to the same store. CheckAvailability clears the
 * repository and dispatches Cancelled on success, while UpdAddress saves the request and
 * dispatches Ready. Failures other than coroutine cancellation are logged, normalized to
 * BaseThrowable and dispatched as failure actions rather than rethrown.
 */
package address.store

import app.address.UpdAddressReq
import app.api.errors.BaseThrowable
import app.api.errors.UnchangeableAddressOrPhoneNoException
import app.statemachine.StateMachineHook
import app.api.errors.toBaseThrowable
import kotlin.coroutines.cancellation.CancellationException

sealed class UpdAddressSideEffect: StateMachineHook<AddressStore> {
    object CheckAvailability: UpdAddressSideEffect() {
        override suspend fun process(store: AddressStore) {
            try {
                store.repository.clear()
            } catch (e: Throwable) {
                // Rethrowing cancellation lets the coroutine stop normally instead of reporting
                // cancellation as a failed check.
                if (e is CancellationException) throw e
                e.printStackTrace()
                val err = when(e) { is BaseThrowable -> e; else -> e.toBaseThrowable() }
                // An unchangeable address disables the service; any other error is a failed check
                val action: UpdAddressAction =
                    when (err) {
                        is UnchangeableAddressOrPhoneNoException ->
                            UpdAddressAction.DisableServiceError(err)

                        else ->
                            UpdAddressAction.CheckFailure(err)
                    }
                store.dispatch(action)
                return
            }

            store.dispatch(UpdAddressAction.Cancelled)
            return
        }
    }

    data class UpdAddress(val request: UpdAddressReq): UpdAddressSideEffect() {
        override suspend fun process(store: AddressStore) {
            try {
                store.repository.save(request)
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                e.printStackTrace()
                val err = when(e) { is BaseThrowable -> e; else -> e.toBaseThrowable() }
                // Unlike the check, every save failure maps to UpdateFailure, including the
                // unchangeable-address exception.
                store.dispatch(UpdAddressAction.UpdateFailure(err))
                return
            }

            store.dispatch(UpdAddressAction.Ready)
            return
        }
    }
}
