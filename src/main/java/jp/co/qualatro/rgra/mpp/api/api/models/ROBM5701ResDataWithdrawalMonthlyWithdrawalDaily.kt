/*
 * Daily entry nested in the monthly withdrawal list, pairing a trade date string with a required
 * Long accumulation value.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM5701ResDataWithdrawalMonthlyWithdrawalDaily(
    @SerialName("trade_date")
    val tradeDate: String,
    @SerialName("accumulation")
    val accumulation: Long
)
