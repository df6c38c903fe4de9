/*
 * Request body carrying a MyCard ID, its hash value and whether the card must be registered,
 * encoded as snake_case JSON.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM9003Req (
    // MyCard ID
    @SerialName("mycard_id")
    val mycardId: String,

    // MyCard のハッシュ値
    @SerialName("mycard_hash_value")
    val mycardHashValue: String,

    // MyCard の登録が必要かどうか
    @SerialName("needs_register_mycard")
    val needsRegisterMycard: Boolean,
)
