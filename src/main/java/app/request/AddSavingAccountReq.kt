/*
 * Parcelable inputs for opening a saving account: initial amount, transfer day and saving amount.
 */
package app.request

import android.os.Parcelable
import jp.co.qualatro.rgra.mpp.domain.DayOfMonth
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddSavingAccountReq(
    val initialDepositAmount: Long,
    val transferDate: DayOfMonth,
    val savingAmount: Long,
) : Parcelable
