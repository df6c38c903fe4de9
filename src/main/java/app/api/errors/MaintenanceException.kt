package app.api.errors

/** メンテナンス中 */
data class MaintenanceException(
    private val msgId: String?,
    override val msgTitle: String?,
    override val msg: String?
) : BaseApiException(msg = msg) {
    /**
     * Returns msg as passed in. msgId only affects equals and hashCode.
     */
}
