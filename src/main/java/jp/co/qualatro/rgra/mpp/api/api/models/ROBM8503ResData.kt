/*
 * Models ROBM8503 response data, mapping snake_case JSON keys onto properties.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All three fields are required when decoding, since none has a default value.
 */
@Serializable
data class ROBM8503ResData(
    @SerialName("mycard_list")
    val mycardList: List<ROBM8503ResDataMycard>,
    @SerialName("mycard_hash_value")
    val mycardHashValue: String,
    @SerialName("current_datetime")
    val currentDatetime: String
)
