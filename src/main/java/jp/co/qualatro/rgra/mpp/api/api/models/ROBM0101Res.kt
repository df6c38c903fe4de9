/*
 * Response wrapper pairing a required data payload with optional message fields.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM0101Res(
    @SerialName("data")
    val data: ROBM0101ResData,

    @SerialName("msg_id")
    val msgId: String? = null,

    @SerialName("msg_title")
    val msgTitle: String? = null,

    @SerialName("msg")
    val msg: String? = null,
)
