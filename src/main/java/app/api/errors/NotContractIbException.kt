package app.api.errors

/** インターネットバンキングに契約していない場合。 */
data class NotContractIbException(
    private val msgId: String?,
    private val msgTitle: String?,
    private val msg: String?
) : BaseApiException(msg = msg) {
    /**
     * msgId is not returned, but it takes part in data class equality.
     */
    override fun getMsg() = msg

    override fun getMsgTitle() = msgTitle
}
