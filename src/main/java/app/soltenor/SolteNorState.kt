/*
 * Defines the SolteNor states as a sealed hierarchy, so a when over them can be exhaustive.
 * Failure states carry their throwable, and SubmitUpdate carries the request together with a
 * password.
 */
package app.soltenor

import app.api.errors.UnchangeableAddressOrPhoneNoException
import app.input.parsers.SolteNorRequest

sealed class SolteNorState {
    object Idle : SolteNorState()
    object Loading : SolteNorState()
    /**
     * CheckAvailabilityEffect dispatches this after refresh returns without throwing.
     */
    object CheckPassed : SolteNorState()
    data class CheckFailed(val throwable: Throwable) : SolteNorState()
    object Ready : SolteNorState()
    data class SubmitUpdate(val request: SolteNorRequest, val password: String) : SolteNorState()
    object UpdateSucceeded : SolteNorState()
    data class UpdateFailed(val throwable: Throwable) : SolteNorState()
    /**
     * CheckAvailability dispatches this instead of CheckFailed when refresh fails with
     * UnchangeableAddressOrPhoneNoException.
     */
    data class ServiceDisabled(val throwable: UnchangeableAddressOrPhoneNoException) : SolteNorState()
}
