/*
 * Holds one account's branch number, account number, unit count and balance, and lets it cross
 * Android component boundaries as a Parcelable. writeToParcel writes the four fields in
 * declaration order, and the Parcel constructor reads them back in that same order, so a field
 * added or moved must be changed in both places together.
 */
package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcel
import android.os.Parcelable

class FixedDepositAccount(
    private val accountBranchNo: String,
    val accountNo: String,
    val unitCount: Long,
    val depositBalance: Long
    ): Parcelable{

    /**
     * Both strings are read with !!, so a parcel holding a null in either of the first two slots
     * throws NullPointerException instead of building an account.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readLong()
    ) {
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FixedDepositAccount> {
        override fun createFromParcel(parcel: Parcel): FixedDepositAccount {
            return FixedDepositAccount(parcel)
        }

        override fun newArray(size: Int): Array<FixedDepositAccount?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(accountBranchNo)
        out.writeString(accountNo)
        out.writeLong(unitCount)
        out.writeLong(depositBalance)
    }


    /**
     * Equality covers all four fields, including the private branch number, so two accounts with
     * the same accountNo but different branches are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FixedDepositAccount) return false

        if (accountBranchNo != other.accountBranchNo) return false
        if (accountNo != other.accountNo) return false
        if (unitCount != other.unitCount) return false
        if (depositBalance != other.depositBalance) return false

        return true
    }

    /**
     * Folds the fields with multiplier 31 in the same order equals checks them, so equal accounts
     * always get equal hash codes.
     */
    override fun hashCode(): Int {
        var result = accountBranchNo.hashCode()
        result = 31 * result + accountNo.hashCode()
        result = 31 * result + unitCount.hashCode()
        result = 31 * result + depositBalance.hashCode()
        return result
    }

    override fun toString(): String {
        return "FixedDepositAccount(accountBranchNo=$accountBranchNo, accountNo=$accountNo, unitCount=$unitCount, depositBalance=$depositBalance)"
    }


}
