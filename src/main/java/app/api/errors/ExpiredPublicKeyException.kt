/*
 * Error with id, title and message, the message forwarded to the base class.
 */
package app.api.errors

data class ExpiredPublicKeyException(
    val msgId: String?,
    override val msgTitle: String?,
    override val msg: String?
 ) : BaseApiException(msg)
