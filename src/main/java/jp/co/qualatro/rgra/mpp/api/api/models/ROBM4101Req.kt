/*
 * Serializable request with one required transaction ID, serialized under the trx_id name.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM4101Req (
    /// Transaction ID.
    @SerialName("trx_id")
    val trxId: String,
)
