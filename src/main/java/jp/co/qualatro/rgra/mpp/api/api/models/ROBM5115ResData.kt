/*
 * Holds a decoded response: a list of mycard entries, plus a hash string and a datetime string.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * None of the three fields has a default, so each key is required when decoding.
 */
@Serializable
data class ROBM5115ResData(
    @SerialName(value = "mycard_list") val mycardList: List<ROBM5115ResDataMycard>,
    @SerialName(value = "mycard_hash_value") val mycardHashValue: String,
    @SerialName(value = "current_datetime") val currentDatetime: String
)
