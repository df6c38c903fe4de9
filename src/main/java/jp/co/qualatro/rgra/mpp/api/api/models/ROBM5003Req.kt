/*
 * Request body pairing a push type with a required flag, serialized under snake_case JSON keys.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM5003Req(
    @SerialName("push_type")
    val pushType: String,
    @SerialName("is_required")
    val isRequired: Boolean
)
