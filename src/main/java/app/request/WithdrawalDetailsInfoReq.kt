/*
 * Carries a withdrawal details query (category, inquiry year-month, optional next transaction
 * number) through a Parcel. The category writes and reads itself through its own Parcelable code,
 * then the two strings follow, and both sides must keep this exact order.
 */
package app.request

import android.os.Parcel
import android.os.Parcelable
import jp.co.qualatro.rgra.mpp.domain.WithdrawalCategory

data class WithdrawalDetailsInfoReq(
    val category: WithdrawalCategory,
    val inquiryYearMonth: String,
    val nextTransactionNo: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        category.writeToParcel(out, flags)
        out.writeString(inquiryYearMonth)
        out.writeString(nextTransactionNo)
    }

    companion object CREATOR : Parcelable.Creator<WithdrawalDetailsInfoReq> {
        override fun createFromParcel(parcel: Parcel): WithdrawalDetailsInfoReq {
            val category: WithdrawalCategory = WithdrawalCategory.CREATOR.createFromParcel(parcel)
            // Reads in write order; a null year-month in the parcel throws at the !! assertion.
            return WithdrawalDetailsInfoReq(
                category,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<WithdrawalDetailsInfoReq?> {
            return arrayOfNulls(size)
        }
    }
}
