/*
 * Holds one deposit's number, amount and midterm cancellation rate, compares them by value, and
 * passes them through an Android Parcel field by field.
 */
package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * 中途解約利率情報
 */
class MidtermCancelRate(
    val depositNo: String,
    val depositAmount: Long,
    val midtermCancelRate: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MidtermCancelRate) return false

        if (depositNo != other.depositNo) return false
        if (depositAmount != other.depositAmount) return false
        if (midtermCancelRate != other.midtermCancelRate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = depositNo.hashCode()
        result = result * 31 + depositAmount.hashCode()
        result = result * 31 + midtermCancelRate.hashCode()
        return result
    }

    override fun toString(): String {
        return "MidtermCancelRate(depositNo=$depositNo, depositAmount=$depositAmount, midtermCancelRate=$midtermCancelRate)"
    }

    /**
     * Writes in the order String, Long, String, which createFromParcel reads back in the same
     * order; the rate is a String, so its text passes through unchanged.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(depositNo)
        dest.writeLong(depositAmount)
        dest.writeString(midtermCancelRate)
    }

    companion object CREATOR : Parcelable.Creator<MidtermCancelRate> {
        override fun createFromParcel(parcel: Parcel): MidtermCancelRate {
            // !! throws a NullPointerException if either string read is null, which cannot happen
            // with a parcel from writeToParcel because both fields are non-null.
            return MidtermCancelRate(parcel.readString()!!, parcel.readLong(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MidtermCancelRate?> {
            return arrayOfNulls(size)
        }
    }
}
