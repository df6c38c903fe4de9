/*
 * Maps serialized msg_id, msg_title and msg keys onto camelCase Kotlin properties.
 */
package jp.co.qualatro.rgra.mpp.api.rgraApi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is optional with a null default, so partial payloads decode without error.
 */
@Serializable
data class Status521Error(
    @SerialName("msg_id")
    val msgId: String? = null,
    @SerialName("msg_title")
    val msgTitle: String? = null,
    @SerialName("msg")
    val msg: String? = null,
)
