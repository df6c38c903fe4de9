package app.api.errors

/** メンテナンス中 */
data class MaintenanceException(
    private val msgId: String?,
    private val msgTitle: String?,
    private val msg: String?
) : BaseApiException(msg = msg) {
    /**
     * Returns msg as passed in. msgId only affects equals and hashCode.
     */
    override fun getMsg() = msg

    override fun getMsgTitle() = msgTitle
}
