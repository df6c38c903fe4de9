/*
 * Response payload carrying one transaction id, read from the trx_id key.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM4108ResData(
    @SerialName("trx_id")
    val trxId: String
)
