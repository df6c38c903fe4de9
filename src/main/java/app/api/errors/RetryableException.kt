package app.api.errors

/** リトライ可能なAPIエラー */
data class RetryableException(
    private val msgId: String?,
    private val msgTitle: String?,
    private val msg: String?
) : BaseApiException(msg = msg) {
    /**
     * msgId is never exposed, yet it still decides data class equality.
     */
    override fun getMsg() = msg

    override fun getMsgTitle() = msgTitle
}
