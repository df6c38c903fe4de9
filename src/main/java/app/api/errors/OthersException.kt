package app.api.errors

/** その他のエラー */
data class OthersException(
    private val msgId: String?,
    private val msgTitle: String?,
    private val msg: String?
) : BaseApiException(msg = msg) {
    /**
     * Returns msg unchanged, which may be null. msgId counts only in equality.
     */
    override fun getMsg() = msg

    override fun getMsgTitle() = msgTitle
}
