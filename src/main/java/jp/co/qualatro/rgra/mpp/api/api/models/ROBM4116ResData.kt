/*
 * Response payload read from the keys trx_id, salt and needs_auth; all three are required because
 * none has a default.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM4116ResData(
    @SerialName("trx_id") val trxId: String,
    val salt: String,
    @SerialName("needs_auth") val needsAuth: Boolean
)
