/*
 * Declares a suspending operation that sends a mail address with a password.
 */
package app.network.api

import app.mail.MailAddress

interface RequestSender {
    suspend fun send(mailAddress: MailAddress, password: String)
}
