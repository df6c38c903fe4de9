/*
 * Holds account product data as a sealed set of parcelable variants, so each kind can cross an
 * Android Parcel and a when over Product covers exactly five cases.
 */
package account.product

import android.os.Parcelable
import jp.co.qualatro.rgra.mpp.domain.BranchDistance
import jp.co.qualatro.rgra.mpp.domain.TransactionDetail
import kotlinx.parcelize.Parcelize

sealed class Product : Parcelable {

    @Parcelize
    data class LanroTro(
        val cacheUpdateDate: String,
        val loanBalance: Long,
        val borrowableAmount: Long
    ) : Product()

    @Parcelize
    data class Deposit(
        val currentDatetime: String,
        val depositBalance: Long,
        val details: List<TransactionDetail>,
        val alertAmount: Long?,
        val busyMsg: String?
    ) : Product()

    @Parcelize
    data class SavingDeposit(
        val branchNo: String,
        val accountNo: String,
        val goalAmount: Long,
        val depositBalance: Long,
        val currentDatetime: String,
        val savingGoal: String?
    ) : Product()

    @Parcelize
    data class JalmeRa(
        val currentMonthUseAmount: Long,
        val currentDatetime: String,
        val busyMsg: String?
    ) : Product()

    /**
     * nearestBranch is nullable, so this variant can hold no branch at all.
     */
    @Parcelize
    data class SearchBranch(
        val nearestBranch: BranchDistance?
    ) : Product()
}
