package app.api.errors

/** ログアウト実行が必要な状態エラー. */
data class LoggedOutException(
    private val msgId: String?,
    private val msgTitle: String?,
    private val msg: String?
) : BaseApiException(msg = msg) {
    /**
     * Both getters return the constructor values unchanged, and null passes through as is.
     */
    override fun getMsg() = msg

    override fun getMsgTitle() = msgTitle
}
