/*
 * Error with id, title and message passed through to the Throwable message.
 */
package app.api.errors

data class ExpiredAccessTokenUpdatingPublicKeyException(
    val msgId: String?,
    override val msgTitle: String?,
    override val msg: String?
 ) : BaseApiException(msg)
