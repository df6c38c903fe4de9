/*
 * Holds a kotlinx-serializable response body: a list of mycard entries plus hash and datetime
 * strings, read from snake_case JSON keys.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class ROBM0106ResData(
    @SerialName("mycard_list")
    val mycardList: List<ROBM0106ResDataMycard>,

    @SerialName("mycard_hash_value")
    val mycardHashValue: String,

    @SerialName("current_datetime")
    val currentDatetime: String
)
