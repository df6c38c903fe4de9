/*
 * One month's withdrawal entry: the month key stays a string, while the total decodes as a Long.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM5703ResDataWithdrawalMonthly(
    @SerialName("trade_yyyymm") val tradeYyyymm: String,
    @SerialName("withdrawal_total") val withdrawalTotal: Long
)
