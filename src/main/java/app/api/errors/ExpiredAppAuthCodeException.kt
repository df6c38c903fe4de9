package app.api.errors

/**
 * The app's auth code has expired (437).
 */
data class ExpiredAppAuthCodeException(
    val msgId: String?,
    override val msgTitle: String?,
    override val msg: String?
) : BaseApiException(msg)
