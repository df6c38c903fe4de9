package app.api.errors

/** MyCardが無効な場合 */
data class InvalidMyCardException(
    private val msgId: String?,
    override val msgTitle: String?,
    override val msg: String?
) : BaseApiException(msg = msg) {
    /**
     * Message and title come straight from the constructor; either may be null.
     */
}
