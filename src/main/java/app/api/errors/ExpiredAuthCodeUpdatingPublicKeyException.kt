/*
 * Data-class error holding an id, title and message for display or matching.
 */
package app.api.errors

data class ExpiredAuthCodeUpdatingPublicKeyException(
    val msgId: String?,
    override val msgTitle: String?,
    override val msg: String?
 ) : BaseApiException(msg)
