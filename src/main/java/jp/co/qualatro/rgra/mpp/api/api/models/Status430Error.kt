/*
 * Holds a message id, title and text for kotlinx.serialization.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Null defaults let absent keys decode without error.
 */
@Serializable
data class Status430Error(
    @SerialName("msg_id") val msgId: String? = null,
    @SerialName("msg_title") val msgTitle: String? = null,
    val msg: String? = null
)
