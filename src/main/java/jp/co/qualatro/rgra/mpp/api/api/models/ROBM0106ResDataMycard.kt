/*
 * Describes one mycard entry for kotlinx serialization; parameter is the only optional field,
 * decoded as null when its JSON key is absent.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class ROBM0106ResDataMycard(
    @SerialName("mycard_type")
    val mycardType: String,

    @SerialName("mycard_id")
    val mycardId: String,

    @SerialName("is_recommended")
    val isRecommended: Boolean,

    val parameter: String? = null
)
