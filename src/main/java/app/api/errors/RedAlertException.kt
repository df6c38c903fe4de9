/*
 * API error carrying a private msgId plus a title and message.
 */
package app.api.errors

data class RedAlertException(
    private val msgId: String?,
    override val msgTitle: String?,
    override val msg: String?
) : BaseApiException(msg = msg) {
}
