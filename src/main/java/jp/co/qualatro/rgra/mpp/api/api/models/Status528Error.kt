/*
 * Decodes an error payload into optional id, title and message strings through
 * kotlinx.serialization.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field is optional when decoding because it defaults to null.
 */
@Serializable
data class Status528Error(


    @SerialName("msg_id")
    val msgId: String? = null,
    @SerialName("msg_title")
    val msgTitle: String? = null,
    @SerialName("msg")
    val msg: String? = null
) {
}
