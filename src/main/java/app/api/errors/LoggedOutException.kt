package app.api.errors

/** ログアウト実行が必要な状態エラー. */
data class LoggedOutException(
    private val msgId: String?,
    override val msgTitle: String?,
    override val msg: String?
) : BaseApiException(msg = msg) {
    /**
     * Both getters return the constructor values unchanged, and null passes through as is.
     */
}
