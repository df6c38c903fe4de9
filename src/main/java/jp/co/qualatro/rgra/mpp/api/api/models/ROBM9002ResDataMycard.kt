/*
 * Describes one MyCard entry mapped from a snake_case JSON object by kotlinx.serialization.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if any key but parameter is absent, while a missing parameter becomes null.
 */
@Serializable
data class ROBM9002ResDataMycard (
    // MyCard の種別
    @SerialName("mycard_type")
    val mycardType: String,

    // MyCard ID
    @SerialName("mycard_id")
    val mycardId: String,

    // おすすめの MyCard かどうか
    @SerialName("is_recommended")
    val isRecommended: Boolean,

    // MyCard パラメータ（省略可）
    @SerialName("parameter")
    val parameter: String? = null,
)
