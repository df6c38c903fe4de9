package app.api.errors

/** その他のエラー */
data class OthersException(
    private val msgId: String?,
    override val msgTitle: String?,
    override val msg: String?
) : BaseApiException(msg = msg) {
    /**
     * Returns msg unchanged, which may be null. msgId counts only in equality.
     */
}
