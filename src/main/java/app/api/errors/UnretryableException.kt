/*
 * Data-class error holding an id, title and message; equal when all match.
 */
package app.api.errors

data class UnretryableException(
    val msgId: String?,
    override val msgTitle: String?,
    override val msg: String?
 ) : BaseApiException(msg)
