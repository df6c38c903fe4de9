/*
 * Error carrying only a token; its message and title are always null.
 */
package app.api.errors

data class ExpiredRGRAPublicKeyException(val token: String) : BaseApiException(null) {
    override val msgTitle: String?
        get() = null
}
