package app.api.errors

/** 送信情報のhash値が異なる場合 */
data class InvalidMyCardHashException(
    private val msgId: String?,
    override val msgTitle: String?,
    override val msg: String?
) : BaseApiException(msg = msg) {
    /**
     * msgId is never exposed, yet two instances differing only in msgId are unequal.
     */
}
