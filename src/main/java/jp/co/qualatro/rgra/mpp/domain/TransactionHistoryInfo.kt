/*
 * Holds a timestamp string and a list of Transaction records, parceled as the string, then a
 * count, then each transaction in order. The reader rebuilds the list by calling Transaction's
 * CREATOR once per counted entry, so writer and reader must agree on Transaction's layout.
 */
package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcel
import android.os.Parcelable

data class TransactionHistoryInfo(
    private val currentDatetime: String,
    val transactionList: List<Transaction>
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(currentDatetime)
        // An empty list writes 0 here and reads back as an empty list.
        out.writeInt(transactionList.size)
        for (transaction in transactionList) {
            // Transactions are written inline with no type information, so Transaction.CREATOR
            // must consume exactly what this call writes.
            transaction.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionHistoryInfo> =
            object : Parcelable.Creator<TransactionHistoryInfo> {

                override fun createFromParcel(src: Parcel): TransactionHistoryInfo {
                    val datetime = src.readString()!!
                    val size = src.readInt()
                    // Presized to the count. For example, 3 triggers three createFromParcel calls,
                    // while a negative count from a corrupt parcel makes the ArrayList constructor
                    // throw.
                    val transactions = ArrayList<Transaction>(size)
                    repeat(size) {
                        transactions.add(Transaction.CREATOR.createFromParcel(src))
                    }

                    return TransactionHistoryInfo(
                        datetime,
                        transactions
                    )
                }

                override fun newArray(size: Int): Array<TransactionHistoryInfo?> = arrayOfNulls(size)
            }
    }
}
