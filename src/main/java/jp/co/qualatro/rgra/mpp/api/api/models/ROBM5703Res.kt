/*
 * Response envelope around the category payload; the three message fields default to null, so
 * decoding tolerates their absence.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM5703Res(
    val data: ROBM5703ResData,
    @SerialName("msg_id") val msgId: String? = null,
    @SerialName("msg_title") val msgTitle: String? = null,
    val msg: String? = null
)
