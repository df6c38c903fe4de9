/*
 * Holds the MyCard list with its hash value and the current date-time, each a required snake_case
 * JSON key.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The date-time stays a raw String, so its format is not checked when decoding.
 */
@Serializable
data class ROBM9003ResData (
    // MyCard 一覧
    @SerialName("mycard_list")
    val mycardList: List<ROBM9003ResDataMycard>,

    // MyCard のハッシュ値
    @SerialName("mycard_hash_value")
    val mycardHashValue: String,

    // 現在日時
    @SerialName("current_datetime")
    val currentDatetime: String,
)
