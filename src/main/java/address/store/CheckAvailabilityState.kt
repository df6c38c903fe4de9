/*
 * Enumerates the states of an address-change availability check as a closed set, so a `when` over
 * them can be exhaustive; only the error cases carry data, exposed through ErrorSource for the two
 * error states.
 */
package address.store

import app.api.errors.UnchangeableAddressOrPhoneNoException
import app.statemachine.ErrorSource

sealed class CheckAvailabilityState {
    object NotChecked: CheckAvailabilityState()
    object Idle: CheckAvailabilityState()
    object Checking: CheckAvailabilityState()
    object CheckDone: CheckAvailabilityState()
    object Available: CheckAvailabilityState()
    /**
     * Holds the specific unchangeable-address exception rather than a general Throwable.
     */
    data class Unavailable(val throwable: UnchangeableAddressOrPhoneNoException): CheckAvailabilityState()
    data class CheckError(override val error: Throwable): CheckAvailabilityState(), ErrorSource
    data class UpdError(override val error: Throwable): CheckAvailabilityState(), ErrorSource
}
