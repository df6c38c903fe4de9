/*
 * Request body pairing the previous mycard with the mycard hash value, both sent as strings.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM8503Req(
    @SerialName("previous_mycard")
    val previousMycard: String, // 変更前マイカード
    @SerialName("mycard_hash_value")
    val mycardHashValue: String // マイカードのハッシュ値
)
