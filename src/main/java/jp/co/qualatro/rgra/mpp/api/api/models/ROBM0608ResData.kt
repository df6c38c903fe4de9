/*
 * Holds the decoded data of a ROBM0608 response: a list of mycard entries, their hash value and
 * the current datetime, each read from the snake_case JSON key named by its @SerialName.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so kotlinx.serialization rejects input missing any of these three
 * keys.
 */
@Serializable
data class ROBM0608ResData(
    /** マイカードリスト */
    @SerialName("mycard_list")
    val mycardList: List<ROBM0608ResDataMycard>,
    /** マイカードHashValue */
    @SerialName("mycard_hash_value")
    val mycardHashValue: String,
    /** 現在日時 */
    @SerialName("current_datetime")
    val currentDatetime: String,
)
