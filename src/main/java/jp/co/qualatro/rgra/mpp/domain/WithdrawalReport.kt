package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * お出金内容照会の内容のラッパ。
 */
@Parcelize
data class WithdrawalReport(
    val busyMsg: String?,
    val advice: String,
    val currentDatetime: String,
    val lastMonthInfo: WithdrawalMonthlyInfo,
    val thisMonthInfo: WithdrawalMonthlyInfo,
    val categories: List<WithdrawalCategoryInfo>,
) : Parcelable
