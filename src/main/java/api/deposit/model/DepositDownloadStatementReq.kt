/*
 * Carries a search-condition string as a Parcelable request; writeToParcel and the creator write
 * and read that single string at the same position.
 */
package api.deposit.model

import android.os.Parcel
import android.os.Parcelable

data class DepositDownloadStatementReq(
    val searchCondition: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(searchCondition)
    }

    class DepositDownloadStatementReqCreator : Parcelable.Creator<DepositDownloadStatementReq> {
        override fun createFromParcel(parcel: Parcel): DepositDownloadStatementReq {
            // The non-null assertion relies on writeToParcel always writing a non-null string; a
            // parcel holding null at that position throws NullPointerException.
            return DepositDownloadStatementReq(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DepositDownloadStatementReq?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DepositDownloadStatementReq> = DepositDownloadStatementReqCreator()
    }
}
