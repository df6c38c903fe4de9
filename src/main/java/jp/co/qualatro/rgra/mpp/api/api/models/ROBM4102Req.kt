/*
 * Request body that serializes its single required string to the trx_id key.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM4102Req(
    @SerialName("trx_id") val trxId: String,
)
