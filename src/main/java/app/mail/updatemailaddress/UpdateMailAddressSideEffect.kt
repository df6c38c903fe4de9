/*
 * Carries an Update event's address and password to the request step.
 */
package app.mail.updatemailaddress

import app.mail.MailAddress
import app.statemachine.SideEffect

data class UpdateMailAddressSideEffect(val mailAddress: MailAddress, val password: String) :
  SideEffect
