/*
 * Error carrying an id, title and message, compared by value as a data class.
 */
package app.api.errors

data class UnchangeableAddressOrPhoneNoException(
    val msgId: String?,
    override val msgTitle: String?,
    override val msg: String?
 ) : BaseApiException(msg)
