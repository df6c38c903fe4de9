package app.api.errors

/** インターネットバンキングに契約していない場合。 */
data class NotContractIbException(
    private val msgId: String?,
    override val msgTitle: String?,
    override val msg: String?
) : BaseApiException(msg = msg) {
    /**
     * msgId is not returned, but it takes part in data class equality.
     */
}
