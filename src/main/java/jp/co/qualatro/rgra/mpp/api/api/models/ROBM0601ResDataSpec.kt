/*
 * Describes one deposit entry, with dates kept as strings; number, date, amount (a Long) and the
 * can_withdraw flag are required, while profit rate and maturity date may be missing and then
 * become null.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM0601ResDataSpec(
    @SerialName("deposit_no")
    val depositNo: String,
    @SerialName("deposit_date")
    val depositDate: String,
    @SerialName("deposit_amount")
    val depositAmount: Long,
    @SerialName("can_withdraw")
    val canWithdraw: Boolean,
    @SerialName("profit_rate")
    val profitRate: String? = null,
    @SerialName("maturity_date")
    val maturityDate: String? = null
)
