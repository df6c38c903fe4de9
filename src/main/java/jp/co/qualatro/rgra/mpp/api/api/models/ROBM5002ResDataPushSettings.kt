/*
 * One push setting entry: a type string and a required flag, both mandatory keys when decoding.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM5002ResDataPushSettings(
    @SerialName("push_type")
    val pushType: String,
    @SerialName("is_required")
    val isRequired: Boolean,
)
