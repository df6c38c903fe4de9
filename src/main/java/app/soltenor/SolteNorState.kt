package app.soltenor

import app.api.errors.UnchangeableAddressOrPhoneNoException
import app.input.parsers.SolteNorRequest

sealed class SolteNorState {
    object Idle : SolteNorState()
    object Loading : SolteNorState()
    object CheckPassed : SolteNorState()
    data class FailCheck(val throwable: Throwable) : SolteNorState()
    object Ready : SolteNorState()
    data class SolteNor(val request: SolteNorRequest, val password: String) : SolteNorState()
    object UpdateSucceeded : SolteNorState()
    data class FailUpd(val throwable: Throwable) : SolteNorState()
    /**
     * CheckAvailability dispatches this instead of FailCheck when refresh fails with
     * UnchangeableAddressOrPhoneNoException.
     */
    data class DisableService(val throwable: UnchangeableAddressOrPhoneNoException) : SolteNorState()
}
