package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A savings account (ROBM0609 sav_account_list).
 */
@Parcelize
data class Account(
    val accountBranchNo: String,
    val accountNo: String,
    val unitCount: Long,
    val depositBalance: Long,
) : Parcelable
