/*
 * States of the update flow; Error exposes its throwable through ErrorSource so code taking an
 * ErrorSource can read it.
 */
package app.mail.updatemailaddress

import app.statemachine.ErrorSource

sealed class UpdateMailAddressState {
  object Idle : UpdateMailAddressState()
  object Updating : UpdateMailAddressState()
  object Completed : UpdateMailAddressState()
  data class Error(val throwable: Throwable) : UpdateMailAddressState(), ErrorSource {
    override val error: Throwable get() = throwable
  }
}
