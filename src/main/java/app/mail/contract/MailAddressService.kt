/*
 * Declares a mail address and a suspending way to change its password.
 */
package app.mail.contract

interface MailAddressService {
  val address: String

  suspend fun updatePassword(password: String)
}
