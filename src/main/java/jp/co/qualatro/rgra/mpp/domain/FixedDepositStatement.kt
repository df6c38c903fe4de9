/*
 * Wraps a nullable list of FixedDepositSpec entries and a nullable next deposit number, and
 * flattens them into a Parcel. The list is framed by a presence flag and then its size, so a null
 * list survives the round trip as null and is kept apart from an empty list.
 */
package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcel
import android.os.Parcelable

data class FixedDepositStatement(
    val specList: List<FixedDepositSpec>?,
    val nextDepositNo: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        if (specList == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(specList.size)
            for (item in specList) {
                item.writeToParcel(this, flags)
            }
        }
        writeString(nextDepositNo)
    }

    companion object CREATOR: Parcelable.Creator<FixedDepositStatement> {

        override fun createFromParcel(source: Parcel): FixedDepositStatement = with(source) {
            val specList = if (readInt() != 0) {
                val size = readInt()
                ArrayList<FixedDepositSpec>(size).apply {
                    repeat(size) {
                        add(FixedDepositSpec.CREATOR.createFromParcel(source))
                    }
                }
            } else {
                null
            }

            // nextDepositNo is read last, after every spec record, which matches the write order;
            // it stays nullable, so a null written there comes back as null.
            FixedDepositStatement(
                specList,
                readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<FixedDepositStatement>(size)

    }
}
