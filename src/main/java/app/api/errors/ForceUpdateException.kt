package app.api.errors

/** アプリの強制アップデート案内が必要な状態エラー. */
data class ForceUpdateException(
    private val msgId: String?,
    override val msgTitle: String?,
    override val msg: String?
) : BaseApiException(msg = msg) {
    /**
     * msgId is never returned, but as a data class property it still counts in equals and
     * hashCode.
     */
}
