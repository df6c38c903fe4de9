/*
 * Decodes one mycard entry, mapping snake_case JSON keys onto Kotlin properties.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only parameter may be absent from the JSON; it then defaults to null.
 */
@Serializable
data class ROBM9003ResDataMycard(
    @SerialName("mycard_type")
    val mycardType: String,
    @SerialName("mycard_id")
    val mycardId: String,
    @SerialName("is_recommended")
    val isRecommended: Boolean,
    val parameter: String? = null,
)
