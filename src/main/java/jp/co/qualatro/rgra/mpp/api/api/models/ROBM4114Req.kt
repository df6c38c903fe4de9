/*
 * Wraps a single trxId string, sent as JSON under the key trx_id.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM4114Req(
    @SerialName("trx_id")
    val trxId: String
)
