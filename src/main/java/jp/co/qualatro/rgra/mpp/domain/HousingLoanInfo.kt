/*
 * Housing loan summary passed through a Parcel field by field, in the same order on write and
 * read. The order is product name, then the optional reference number, then a nullable balance
 * encoded as a presence flag followed by its value.
 */
package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcel
import android.os.Parcelable

data class HousingLoanInfo(
    val productName: String,
    val referenceNo: String?,
    val debtBalance: Long?,
) : Parcelable {

    internal class HousingLoanInfoCreator : Parcelable.Creator<HousingLoanInfo> {
        override fun createFromParcel(parcel: Parcel): HousingLoanInfo {
            // productName goes through !!, so a null there fails on read, while referenceNo may
            // come back as null.
            return HousingLoanInfo(
                productName = parcel.readString()!!,
                referenceNo = parcel.readString(),
                debtBalance = if (parcel.readInt() == 0) null else parcel.readLong(),
            )
        }

        override fun newArray(size: Int): Array<HousingLoanInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(productName)
        out.writeString(referenceNo)
        // Writes 1 and then the Long when a balance exists, otherwise only 0. For example, 5000
        // becomes 1, 5000 and null becomes 0, and createFromParcel checks this flag before it
        // reads a Long.
        debtBalance?.let {
            out.writeInt(1)
            out.writeLong(it)
        } ?: out.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HousingLoanInfo> = HousingLoanInfoCreator()
    }
}
