package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 現在のあなたのカードローン・住宅ローン情報の内容のラッパ。
 */
@Parcelize
data class BorrowingInfo(
    val totalBalance: Long?,
    val currentDatetime: String,
    val lanroTroList: List<LanroTroInfo>,
    val housingLoanList: List<HousingLoanInfo>,
) : Parcelable
