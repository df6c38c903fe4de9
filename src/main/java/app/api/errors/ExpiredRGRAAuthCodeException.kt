/*
 * Data-class error holding an id, title and message, compared field by field.
 */
package app.api.errors

data class ExpiredRGRAAuthCodeException(
    val msgId: String?,
    override val msgTitle: String?,
    override val msg: String?
 ) : BaseApiException(msg)
