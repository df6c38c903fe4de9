/*
 * Response envelope that pairs a required data payload with optional message id, title and text.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if data is missing, while the message fields fall back to null.
 */
@Serializable
data class ROBM0102Res (
    @SerialName("data")
    val data: ROBM0102ResData,

    @SerialName("msg_id")
    val msgId: String? = null,

    @SerialName("msg_title")
    val msgTitle: String? = null,

    @SerialName("msg")
    val msg: String? = null
)
