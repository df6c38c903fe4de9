/*
 * Data-class error holding an id, title and message forwarded to the base.
 */
package app.api.errors

data class ValidationException(
    val msgId: String?,
    override val msgTitle: String?,
    override val msg: String?
 ) : BaseApiException(msg)
