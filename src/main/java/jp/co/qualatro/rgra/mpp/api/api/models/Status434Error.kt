/*
 * Holds a nullable message id, title and text, serialized by kotlinx.serialization.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The null defaults make every key optional when decoding.
 */
@Serializable
data class Status434Error(
    @SerialName("msg_id") val msgId: String? = null,
    @SerialName("msg_title") val msgTitle: String? = null,
    val msg: String? = null
)
