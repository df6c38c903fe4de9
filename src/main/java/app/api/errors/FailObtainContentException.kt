/*
 * Data-class error holding an id, title and message forwarded as Throwable message.
 */
package app.api.errors

data class FailObtainContentException(
    val msgId: String?,
    override val msgTitle: String?,
    override val msg: String?
 ) : BaseApiException(msg)
