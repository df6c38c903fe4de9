/*
 * Request body carrying a transaction id and its hashed transaction info, serialized under
 * snake_case JSON keys.
 */
package jp.co.qualatro.rgra.mpp.api.rgraApi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RGRA4109Req (
    @SerialName("trx_id")
    val trxId: String,
    @SerialName("hashed_transaction_info")
    val hashedTransactionInfo: String
)
