/*
 * Serializable response envelope: data must be present, while the three message fields decode to
 * null when missing.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM3008Res(
    val data: ROBM3008ResData,
    @SerialName("msg_id")
    val msgId: String? = null,
    @SerialName("msg_title")
    val msgTitle: String? = null,
    val msg: String? = null
)
