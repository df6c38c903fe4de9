/*
 * API error carrying a token, with no message and a null title.
 */
package app.api.errors

data class OutdatedPublicKeyException(
    val token: String
) : BaseApiException(msg = null) {
    override val msgTitle: String? get() = null
}
