package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * ROBM5115_カードQRコード(前回分)解析要求リクエスト
 *
 * @property previousMycard 前回分のQRコード
 * @property mycardHashValue 本日分のQRコードのハッシュ値
 */
@Serializable
data class ROBM5115Req(
    @SerialName("previous_mycard")
    val previousMycard: String,

    @SerialName("mycard_hash_value")
    val mycardHashValue: String,
)
