/*
 * Carries a message id, title and text as a JSON-serializable value.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys msg_id, msg_title and msg map to the properties; any missing key decodes to null.
 */
@Serializable

data class Status521Error (

    @SerialName("msg_id")
    val msgId: kotlin.String? = null,

    @SerialName("msg_title")
    val msgTitle: kotlin.String? = null,

    @SerialName("msg")
    val msg: kotlin.String? = null

)
