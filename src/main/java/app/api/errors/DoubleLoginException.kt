/*
 * Error holding an id, title and message; data-class equality compares all three.
 */
package app.api.errors

data class DoubleLoginException(
    val msgId: String?,
    override val msgTitle: String?,
    override val msg: String?
 ) : BaseApiException(msg)
