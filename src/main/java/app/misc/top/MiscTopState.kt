/*
 * States of the misc top state machine, where Initial leads to Checking and Checking to
 * Ready.Loading or Unavailable. The Ready.Result variants keep the last loaded ContactInfo, so
 * reloading or a failed reload still holds it. The error states implement ErrorSource.
 */
package app.misc.top

import app.contact.ContactInfo
import app.statemachine.ErrorSource

sealed class MiscTopState {

    object Initial : MiscTopState()

    object Checking : MiscTopState()

    sealed class Ready : MiscTopState() {

        object Loading : Ready()

        object Loaded : Ready()

        sealed class Result : Ready() {

            data class Success(val misc: ContactInfo) : Result()

            data class Reloading(val misc: ContactInfo) : Result()

            data class ReloadError(override val error: Throwable, val misc: ContactInfo) : Result(), ErrorSource
        }

        data class Error(override val error: Throwable) : Ready(), ErrorSource
    }

    object Unavailable: MiscTopState()

    data class Error(override val error: Throwable) : MiscTopState(), ErrorSource
}
