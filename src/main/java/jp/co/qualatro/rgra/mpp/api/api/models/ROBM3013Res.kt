/*
 * Holds the decoded response envelope; data has no default, so decoding fails if it is missing,
 * while the three message fields fall back to null.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM3013Res(
    @SerialName("data")
    val data: ROBM3013ResData,
    @SerialName("msg_id")
    val msgId: String? = null,
    @SerialName("msg_title")
    val msgTitle: String? = null,
    @SerialName("msg")
    val msg: String? = null
)
