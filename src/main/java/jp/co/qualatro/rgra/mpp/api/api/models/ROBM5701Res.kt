/*
 * Decodes a response envelope with kotlinx.serialization; data is required, while msg_id,
 * msg_title and msg become null when absent.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM5701Res (

    val data: ROBM5701ResData,
    @SerialName("msg_id") val msgId: String? = null,
    @SerialName("msg_title") val msgTitle: String? = null,
    val msg: String? = null
)
