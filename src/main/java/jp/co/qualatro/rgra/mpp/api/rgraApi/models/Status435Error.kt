/*
 * Same shape as the other status error bodies: three optional strings, each null when the JSON
 * omits that key.
 */
package jp.co.qualatro.rgra.mpp.api.rgraApi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Status435Error (
    @SerialName("msg_id")
    val msgId: String? = null,
    @SerialName("msg_title")
    val msgTitle: String? = null,
    @SerialName("msg")
    val msg: String? = null
)
