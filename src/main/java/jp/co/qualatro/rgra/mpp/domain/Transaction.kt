/*
 * Holds one history entry and parcels it by hand, field by field in declaration order.
 */
package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * One entry of the transaction history (ROBM4109).
 */
data class Transaction(
    val tradeExecutionDate: String,
    val tradeContent: String,
    val transactionAmount: String?,
    val currencyUnit: String?,
    val isExecuted: Boolean,
) : Parcelable {
    // The execution date, which the history screen sorts and groups by
    val date: String
        get() = tradeExecutionDate


    override fun describeContents(): Int = 0

    /**
     * createFromParcel reads in this exact order, so adding or moving a field means changing both;
     * the two nullable strings may be written as null, and isExecuted goes as 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tradeExecutionDate)
        out.writeString(tradeContent)
        out.writeString(transactionAmount)
        out.writeString(currencyUnit)
        out.writeInt(if (isExecuted) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Transaction> = object : Parcelable.Creator<Transaction> {
            // The first two fields are non-null, so a null read there throws at !!; any non-zero
            // int restores isExecuted as true.
            override fun createFromParcel(src: Parcel): Transaction = Transaction(
                src.readString()!!,
                src.readString()!!,
                src.readString(),
                src.readString(),
                src.readInt() != 0,
            )

            override fun newArray(size: Int): Array<Transaction?> = arrayOfNulls(size)
        }
    }
}

typealias TransactionItem = Transaction
