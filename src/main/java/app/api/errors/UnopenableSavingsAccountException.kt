/*
 * Error with id, title and message; the message also feeds the Throwable message.
 */
package app.api.errors

data class UnopenableSavingsAccountException(
    val msgId: String?,
    override val msgTitle: String?,
    override val msg: String?
 ) : BaseApiException(msg)
