package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Withdrawal details list API response
 */
@Serializable
data class ROBM5702Res(
    val data: ROBM5702ResData,
    @SerialName("msg_id")
    val msgId: String? = null,
    @SerialName("msg_title")
    val msgTitle: String? = null,
    val msg: String? = null
)
