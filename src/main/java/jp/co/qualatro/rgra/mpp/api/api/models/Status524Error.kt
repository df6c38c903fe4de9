/*
 * Carries three nullable message fields, keyed msg_id, msg_title and msg in JSON.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The null defaults let decoding succeed when any of these keys is missing.
 */
@Serializable
data class Status524Error(


    @SerialName("msg_id")
    val msgId: String? = null,
    @SerialName("msg_title")
    val msgTitle: String? = null,
    @SerialName("msg")
    val msg: String? = null
) {
}
