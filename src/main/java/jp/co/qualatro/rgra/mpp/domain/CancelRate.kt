/*
 * Moves a record across a Parcel as a total amount, a length-prefixed list of midterm rates, then
 * two strings. The list is written element by element, so the reader must consume exactly size
 * entries before the strings, or every later read shifts.
 */
package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcel
import android.os.Parcelable

data class CancelRate(
    val totalPaymentAmount: Long,
    val midtermCancelRateList: List<MidtermCancelRate>,
    val processingType: String,
    val paymentDate: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(totalPaymentAmount)
        out.writeInt(midtermCancelRateList.size)
        for (x in midtermCancelRateList) x.writeToParcel(out, flags)
        out.writeString(processingType)
        out.writeString(paymentDate)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CancelRate> = CancelRateCreator()
    }

    class CancelRateCreator : Parcelable.Creator<CancelRate> {

        override fun createFromParcel(`in`: Parcel): CancelRate {
            val totalPaymentAmount = `in`.readLong()
            val size = `in`.readInt()
            // The capacity is the written count; for 3 entries the loop calls
            // MidtermCancelRate.CREATOR three times, then reads processingType and paymentDate.
            val midtermCancelRateList = ArrayList<MidtermCancelRate>(size)
            for (i in 0 until size) midtermCancelRateList.add(MidtermCancelRate.CREATOR.createFromParcel(`in`))
            return CancelRate(
                totalPaymentAmount,
                midtermCancelRateList,
                `in`.readString()!!,
                `in`.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CancelRate?> {
            return arrayOfNulls(size)
        }
    }
}
