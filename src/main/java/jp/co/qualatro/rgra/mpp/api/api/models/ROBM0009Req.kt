/*
 * Request body pairing a transaction id with an auth code under snake_case JSON keys.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM0009Req(
    @SerialName("trx_id")
    val trxId: String,

    @SerialName("auth_code")
    val authCode: String
)
