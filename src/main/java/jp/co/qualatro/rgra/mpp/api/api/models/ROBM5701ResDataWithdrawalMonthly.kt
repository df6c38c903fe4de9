/*
 * Holds one month of withdrawal data decoded with kotlinx.serialization: a month string, a Long
 * total and nested daily entries, all required in JSON.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM5701ResDataWithdrawalMonthly(
    @SerialName("trade_yyyymm")
    val tradeYyyymm: String,
    @SerialName("withdrawal_total")
    val withdrawalTotal: Long,
    @SerialName("withdrawal_daily_list")
    val withdrawalDailyList: List<ROBM5701ResDataWithdrawalMonthlyWithdrawalDaily>
)
