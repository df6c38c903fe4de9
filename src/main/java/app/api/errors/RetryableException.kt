package app.api.errors

/** リトライ可能なAPIエラー */
data class RetryableException(
    private val msgId: String?,
    override val msgTitle: String?,
    override val msg: String?
) : BaseApiException(msg = msg) {
    /**
     * msgId is never exposed, yet it still decides data class equality.
     */
}
