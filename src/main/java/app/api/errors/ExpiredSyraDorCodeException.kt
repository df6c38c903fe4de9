/*
 * Error with id, title and message; equality and hashing use all three fields.
 */
package app.api.errors

data class ExpiredSyraDorCodeException(
    val msgId: String?,
    override val msgTitle: String?,
    override val msg: String?
 ) : BaseApiException(msg)
