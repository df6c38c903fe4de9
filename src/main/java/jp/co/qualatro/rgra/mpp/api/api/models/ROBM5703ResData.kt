/*
 * Category payload with its name, a timestamp kept as an unparsed string and a list of monthly
 * withdrawal totals; every key is required when decoding.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM5703ResData(
    @SerialName("category_id") val categoryId: String,
    @SerialName("category_name") val categoryName: String,
    @SerialName("current_datetime") val currentDatetime: String,
    @SerialName("withdrawal_monthly_list") val withdrawalMonthlyList: List<ROBM5703ResDataWithdrawalMonthly>
)
