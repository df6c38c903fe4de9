/*
 * Describes one entry of that card list; the type, id and recommended flag are required, while
 * parameter becomes null when its key is absent.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM3011ResDataMycard(
    @SerialName("mycard_type")
    val mycardType: String,
    @SerialName("mycard_id")
    val mycardId: String,
    @SerialName("is_recommended")
    val isRecommended: Boolean,
    @SerialName("parameter")
    val parameter: String? = null
)
