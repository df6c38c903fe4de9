package app.api.errors

/** MyCardが無効な場合 */
data class InvalidMyCardException(
    private val msgId: String?,
    private val msgTitle: String?,
    private val msg: String?
) : BaseApiException(msg = msg) {
    /**
     * Message and title come straight from the constructor; either may be null.
     */
    override fun getMsg() = msg

    override fun getMsgTitle() = msgTitle
}
