/*
 * Holds one day's trade date and cumulative withdrawal amount. It is parceled as the string and
 * then the long, and CREATOR rebuilds it in that order; reading a null date would throw because of
 * the !! assertion.
 */
package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * 1日の間の出金情報.
 */
data class WithdrawalDailyInfo(

    /** 取引日. */
    val tradeDate: String,

    /** 出金累計. */
    val accumulation: Long

) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tradeDate)
        out.writeLong(accumulation)
    }
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<WithdrawalDailyInfo> {
            override fun newArray(size: Int) = arrayOfNulls<WithdrawalDailyInfo>(size)
            override fun createFromParcel(parcel: Parcel) = WithdrawalDailyInfo(
                parcel.readString()!!, parcel.readLong()
            )
        }
    }
}
