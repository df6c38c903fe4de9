/*
 * Request body encoded to JSON with snake_case keys; both amounts are Long values and
 * transfer_date is an unchecked String.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM0604Req(

    @SerialName("deposit_amount")

    val depositAmount: Long,

    @SerialName("transfer_date")

    val transferDate: String,

    @SerialName("transfer_amount")

    val transferAmount: Long
)
