/*
 * Events of the update flow: Update starts a request, Confirm and Fail report its outcome, Dismiss
 * clears an error.
 */
package app.mail.updatemailaddress

import app.mail.MailAddress

sealed class UpdateMailAddressEvent {
  data class Update(val mailAddress: MailAddress, val password: String) : UpdateMailAddressEvent()
  object Dismiss : UpdateMailAddressEvent()
  object Confirm : UpdateMailAddressEvent()
  data class Fail(val throwable: Throwable) : UpdateMailAddressEvent()
}
