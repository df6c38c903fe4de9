/*
 * Parcelable snapshot of one inquiry month's income and spending, with a reload flag.
 */
package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BalanceData(
    val inquiryYearMonth: String,
    val income: Long,
    val spending: Long,
    val needReload: Boolean,
) : Parcelable
