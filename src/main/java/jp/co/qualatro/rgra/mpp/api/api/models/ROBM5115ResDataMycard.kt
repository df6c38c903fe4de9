/*
 * Describes one mycard entry, read from JSON under snake_case keys.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only parameter may be absent or null in input, in which case it becomes null; the other three
 * keys are required.
 */
@Serializable
data class ROBM5115ResDataMycard(
    @SerialName(value = "mycard_type") val mycardType: String,
    @SerialName(value = "mycard_id") val mycardId: String,
    @SerialName(value = "is_recommended") val isRecommended: Boolean,
    @SerialName(value = "parameter") val parameter: String? = null
)
