/*
 * Request body carrying a transaction id, phone id and SMS flag under snake_case JSON keys.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM0008Req(
    @SerialName("trx_id")
    val trxId: String,

    @SerialName("phone_id")
    val phoneId: Long,

    @SerialName("is_sms")
    val isSms: Boolean
)
