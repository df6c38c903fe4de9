/*
 * Carries a total balance, a datetime string, two nullable lists of FixedDepositAccount entries
 * and two open flags between Android components through a Parcel. writeToParcel emits the fields
 * in a fixed order and createFromParcel reads them back in exactly that order, so adding or
 * reordering a field means changing both methods together. Each nullable list is framed as a
 * presence int (0 for null, 1 otherwise), then its size, then each element written by the
 * element's own writeToParcel.
 */
package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcel
import android.os.Parcelable

data class FixedDepositInfo(
    val totalBalance: Long,
    val currentDatetime: String,

    val fixedAccountList: List<FixedDepositAccount>?,
    val savAccountList: List<FixedDepositAccount>?,

    val canOpenFixedAccount: Boolean,
    val canOpenSavAccount: Boolean
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeLong(totalBalance)
        writeString(currentDatetime)
        // A list of three accounts writes 1, 3 and then three account records; a null list writes
        // only 0, which createFromParcel turns back into null rather than an empty list.
        if (fixedAccountList == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(fixedAccountList.size)
            for (item in fixedAccountList) {
                item.writeToParcel(this, flags)
            }
        }
        if (savAccountList == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(savAccountList.size)
            for (item in savAccountList) {
                item.writeToParcel(this, flags)
            }
        }
        // Each flag travels as an int, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        writeInt(if (canOpenFixedAccount) 1 else 0)
        writeInt(if (canOpenSavAccount) 1 else 0)
    }

    companion object CREATOR: Parcelable.Creator<FixedDepositInfo> {

        override fun createFromParcel(source: Parcel): FixedDepositInfo = with(source) {
            val totalBalance = readLong()
            val currentDatetime = readString()!!
            val fixedAccountList = if (readInt() != 0) {
                val size = readInt()
                ArrayList<FixedDepositAccount>(size).apply {
                    repeat(size) {
                        add(FixedDepositAccount.CREATOR.createFromParcel(source))
                    }
                }
            } else {
                null
            }
            val savAccountList = if (readInt() != 0) {
                val size = readInt()
                ArrayList<FixedDepositAccount>(size).apply {
                    repeat(size) {
                        add(FixedDepositAccount.CREATOR.createFromParcel(source))
                    }
                }
            } else {
                null
            }
            val canOpenFixedAccount = readInt() != 0
            val canOpenSavAccount = readInt() != 0

            FixedDepositInfo(
                totalBalance,
                currentDatetime,
                fixedAccountList,
                savAccountList,
                canOpenFixedAccount,
                canOpenSavAccount
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<FixedDepositInfo>(size)

    }
}
