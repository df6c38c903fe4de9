/*
 * Single-field JSON request that sends only a trx_id.
 */
package jp.co.qualatro.rgra.mpp.api.rgraApi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RGRA4103Req(
    @SerialName("trx_id") val trxId: String
)
