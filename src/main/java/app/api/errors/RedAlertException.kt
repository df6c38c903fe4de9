package app.api.errors

data class RedAlertException(
    private val msgId: String?,
    private val msgTitle: String?,
    private val msg: String?
) : BaseApiException(msg = msg) {
    /**
     * Getters return constructor values as given. msgId counts only in equals and hashCode.
     */
    override fun getMsg() = msg

    override fun getMsgTitle() = msgTitle
}
