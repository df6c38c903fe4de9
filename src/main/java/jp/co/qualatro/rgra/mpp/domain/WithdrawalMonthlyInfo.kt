/*
 * Parcelable withdrawal summary for one trade month: total amount plus its daily entries.
 */
package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WithdrawalMonthlyInfo(
    val tradeYearMonth: String,
    val totalAmount: Long,
    val dailies: List<WithdrawalDailyInfo>,
) : Parcelable
