/*
 * States of the phone-number flow: idle, checking availability, then updating, with failure states
 * holding the throwable that caused them.
 */
package app.soltenor

import app.api.errors.UnchangeableAddressOrPhoneNoException
import app.statemachine.ErrorSource

sealed class PhoneState {

    object Idle : PhoneState()

    object Loading : PhoneState()

    data class Unavailable(
        val throwable: UnchangeableAddressOrPhoneNoException
    ) : PhoneState()

    /**
     * Both error states expose their throwable through ErrorSource's error.
     */
    data class CheckError(override val error: Throwable) :
        PhoneState(), ErrorSource

    object Completed : PhoneState()

    object Updating : PhoneState()

    data class UpdError(override val error: Throwable) : PhoneState(), ErrorSource

    object Updated : PhoneState()
}
