/*
 * Holds one deposit's number, date, amount, withdrawal flag and optional rate and maturity
 * strings, and moves them through a Parcel in a fixed field order.
 */
package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcel
import android.os.Parcelable

data class FixedDepositSpec(
    val depositNo: String,
    val depositDate: String,
    val depositAmount: Long,
    val canWithdraw: Boolean,
    val profitRate: String?,
    val maturityDate: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(depositNo)
        writeString(depositDate)
        writeLong(depositAmount)
        writeInt(if (canWithdraw) 1 else 0)
        writeString(profitRate)
        writeString(maturityDate)
    }

    companion object CREATOR: Parcelable.Creator<FixedDepositSpec> {

        /**
         * Arguments are read by position in the order writeToParcel wrote them; the first two
         * strings use !! and throw on null, while the last two accept null.
         */
        override fun createFromParcel(source: Parcel): FixedDepositSpec = with(source) {
            FixedDepositSpec(
                readString()!!,
                readString()!!,
                readLong(),
                readInt() != 0,
                readString(),
                readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<FixedDepositSpec>(size)

    }
}
