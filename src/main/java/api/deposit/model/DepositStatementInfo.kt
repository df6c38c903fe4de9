/*
 * Parcels one page of statement results: an optional total count, the transactions, an optional
 * next transaction number and the search condition, written and read in that order.
 */
package api.deposit.model

import android.os.Parcel
import android.os.Parcelable
import app.deposit.search.ParcelListWriter

data class DepositStatementInfo(
    val count: Long?,
    val transactionList: List<DepositTransaction>,
    val nextTransactionNumber: String?,
    val searchCondition: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A nullable Long is written as a flag int, 0 for null or 1 followed by the value, and the
        // creator checks that flag before it reads the long.
        if (count == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(count)
        }

        for (it in ParcelListWriter.begin(transactionList, out)) {
            // writeParcelable stores each element's class name with it, so readParcelable can
            // rebuild either DepositRecord or WithdrawRecord from the same list.
            out.writeParcelable(it, flags)
        }

        out.writeString(nextTransactionNumber)
        out.writeString(searchCondition)
    }

    class DepositStatementInfoCreator : Parcelable.Creator<DepositStatementInfo> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): DepositStatementInfo {
            val count = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readLong()
            }

            // Entries are kept exactly as read from the parcel
            val size = parcel.readInt()
            val transactionList = ArrayList<DepositTransaction?>(size)
            repeat(size) {
                // The class loader of DepositStatementInfo is passed so that the element classes
                // named in the parcel can be found.
                transactionList.add(parcel.readParcelable(DepositStatementInfo::class.java.classLoader))
            }

            return DepositStatementInfo(
                count,
                transactionList as List<DepositTransaction>,
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DepositStatementInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DepositStatementInfo> = DepositStatementInfoCreator()
    }
}
