/*
 * Carries a remittance amount, a reception date string and a fee. They are written to a Parcel as
 * long, string and long, and CREATOR reads them back in that same order.
 */
package app.limit

import android.os.Parcel
import android.os.Parcelable

data class OneTapRemittanceInfo(
    val remittanceAmount: Long,       // 送金金額
    val appointmentDate: String,      // 受付日付
    val feeAmount: Long               // 手数料金額

) : Parcelable {

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    override fun describeContents() = 0

    /**
     * 自身をシリアル化する
     * @param dest Parcel
     * @param flags Integer
     * @return Unit
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Both amounts are longs, so swapping their writes without swapping the reads would
        // exchange the values silently instead of failing.
        dest.writeLong(remittanceAmount)
        dest.writeString(appointmentDate)
        dest.writeLong(feeAmount)
    }

    /**
     * 自身をデシリアライズする
     */
    companion object CREATOR : Parcelable.Creator<OneTapRemittanceInfo> {

        /**
         * 自身をデシリアライズする
         * @return OneTapRemittanceInfo
         */
        override fun createFromParcel(source: Parcel) = OneTapRemittanceInfo(
            remittanceAmount = source.readLong(),
            appointmentDate = source.readString()!!,
            feeAmount = source.readLong()
        )

        /**
         * newArray
         * @param size Integer
         * @return Array<OneTapRemittanceInfo?>
         */
        override fun newArray(size: Int) = arrayOfNulls<OneTapRemittanceInfo>(size)
    }
}
