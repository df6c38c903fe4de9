/*
 * Models one entry of mycard_list, mapping each JSON key to a property.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Type, ID and the recommended flag are required, while parameter becomes null when its key is
 * absent.
 */
@Serializable
data class ROBM0608ResDataMycard(
    /** マイカード種別 */
    @SerialName("mycard_type")
    val mycardType: String,
    /** マイカードID */
    @SerialName("mycard_id")
    val mycardId: String,
    /** おすすめフラグ */
    @SerialName("is_recommended")
    val isRecommended: Boolean,
    /** パラメータ（省略可） */
    @SerialName("parameter")
    val parameter: String? = null,
)
