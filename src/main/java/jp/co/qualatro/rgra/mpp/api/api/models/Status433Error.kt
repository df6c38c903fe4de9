/*
 * Holds the same three nullable message fields, mapped from msg_id and msg_title.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys decode as null through the defaults.
 */
@Serializable
data class Status433Error(
    @SerialName("msg_id") val msgId: String? = null,
    @SerialName("msg_title") val msgTitle: String? = null,
    val msg: String? = null
)
