/*
 * Carries an optional message id, title and text through kotlinx serialization.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Null defaults let msg_id, msg_title or msg be absent from decoded input.
 */
@Serializable
data class Status436Error(
    @SerialName("msg_id")
    val msgId: String? = null,
    @SerialName("msg_title")
    val msgTitle: String? = null,
    val msg: String? = null,
)
