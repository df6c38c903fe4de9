/*
 * Error with id, title and message; the message also becomes the Throwable message.
 */
package app.api.errors

data class ExceedLimitException(
    val msgId: String?,
    override val msgTitle: String?,
    override val msg: String?
 ) : BaseApiException(msg)
