/*
 * Holds an error body with msg_id, msg_title and msg keys; any key missing from the JSON decodes
 * to null.
 */
package jp.co.qualatro.rgra.mpp.api.rgraApi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Status430Error (
    @SerialName("msg_id")
    val msgId: String? = null,
    @SerialName("msg_title")
    val msgTitle: String? = null,
    @SerialName("msg")
    val msg: String? = null
)
