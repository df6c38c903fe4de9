/*
 * Holds a decoded response payload: a required list of card entries plus hash and timestamp
 * strings, each read from its snake_case JSON key.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM3011ResData(
    @SerialName("mycard_list")
    val mycardList: List<ROBM3011ResDataMycard>,
    @SerialName("mycard_hash_value")
    val mycardHashValue: String,
    @SerialName("current_datetime")
    val currentDatetime: String,
)
