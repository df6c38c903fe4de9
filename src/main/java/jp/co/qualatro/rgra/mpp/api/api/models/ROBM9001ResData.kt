package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * ROBM9001API のレスポンス形式
 * @param mycardHashValue Mycard ハッシュ値
 */
@Serializable
data class ROBM9001ResData(
    @SerialName("mycard_list")
    val mycardList: List<ROBM9001ResDataMycard>,
    @SerialName("mycard_hash_value")
    val mycardHashValue: String,
    @SerialName("current_datetime")
    val currentDatetime: String
)
