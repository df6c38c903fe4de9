package app.api.errors

/** WebViewの強制アップデート案内が必要な状態エラー. */
data class ForceWebViewUpdateException(
    private val msgId: String?,
    override val msgTitle: String?,
    override val msg: String?
) : BaseApiException(msg = msg) {
    /**
     * Returns msg as given, possibly null. msgId still counts in data class equality.
     */
}
