/*
 * Describes one category entry: its id and name, a withdrawal total, last month's withdrawal
 * total, a count and an optional latest date.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The totals and count decode as Long, and latest_date is the only field that may be omitted, in
 * which case it becomes null.
 */
@Serializable
data class ROBM5701ResDataCategory (
    @SerialName("category_id") val categoryId: String,
    @SerialName("category_name") val categoryName: String,
    @SerialName("withdrawal_total") val withdrawalTotal: Long,
    @SerialName("last_month_withdrawal_total") val lastMonthWithdrawalTotal: Long,
    val count: Long,
    @SerialName("latest_date") val latestDate: String? =  null
)
