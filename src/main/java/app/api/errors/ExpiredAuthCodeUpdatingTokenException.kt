/*
 * Error carrying an id, title and message; equal when all three match.
 */
package app.api.errors

data class ExpiredAuthCodeUpdatingTokenException(
    val msgId: String?,
    override val msgTitle: String?,
    override val msg: String?
 ) : BaseApiException(msg)
