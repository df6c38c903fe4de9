/*
 * Serializes to a JSON object with one required mycard_id string.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM0607Req(
    @SerialName("mycard_id")
    val mycardId: String,
)
