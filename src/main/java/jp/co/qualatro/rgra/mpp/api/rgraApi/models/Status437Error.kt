/*
 * Error body with optional msg_id, msg_title and msg fields, so a reply that carries none of them
 * still decodes.
 */
package jp.co.qualatro.rgra.mpp.api.rgraApi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Status437Error (
    @SerialName("msg_id")
    val msgId: String? = null,
    @SerialName("msg_title")
    val msgTitle: String? = null,
    @SerialName("msg")
    val msg: String? = null
)
