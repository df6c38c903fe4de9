/*
 * Writes a product name and two Long amounts to a Parcel and reads them back in the same order, so
 * a written record of name, debt balance and usable amount rebuilds an equal instance.
 */
package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcel
import android.os.Parcelable

data class LanroTroInfo(
    val productName: String,
    val debtBalance: Long,
    val usePossibleAmount: Long
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(productName)
        out.writeLong(debtBalance)
        out.writeLong(usePossibleAmount)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LanroTroInfo> = LanroTroInfoCreator()
    }

    class LanroTroInfoCreator : Parcelable.Creator<LanroTroInfo> {
        override fun createFromParcel(`in`: Parcel) =
            LanroTroInfo(`in`.readString()!!, `in`.readLong(), `in`.readLong())

        override fun newArray(size: Int): Array<LanroTroInfo?> {
            return arrayOfNulls(size)
        }
    }
}
