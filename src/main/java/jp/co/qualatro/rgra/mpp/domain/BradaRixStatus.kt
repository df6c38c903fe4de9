/*
 * Flattens a status record of a card type and three flags into an Android Parcel and rebuilds it
 * from one. The creator must read fields in exactly the order writeToParcel writes them, since
 * Parcel values carry no names.
 */
package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcel
import android.os.Parcelable

data class BradaRixStatus(
    val type: CardType,
    val isEnabled: Boolean,
    val isActive: Boolean,
    val isLoading: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(type, flags)
        // Booleans travel as ints: true writes 1 and false writes 0, and the reader maps any
        // non-zero int back to true.
        out.writeInt((if (isEnabled) 1 else 0))
        out.writeInt((if (isActive) 1 else 0))
        out.writeInt((if (isLoading) 1 else 0))
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BradaRixStatus> = BradaRixStatusCreator()
    }

    class BradaRixStatusCreator : Parcelable.Creator<BradaRixStatus> {
        override fun createFromParcel(`in`: Parcel) =
            BradaRixStatus(
                `in`.readParcelable<CardType>(BradaRixStatus::class.java.classLoader)!!,
                `in`.readInt() != 0,
                `in`.readInt() != 0,
                `in`.readInt() != 0
            )

        override fun newArray(size: Int): Array<BradaRixStatus?> {
            return arrayOfNulls(size)
        }
    }
}
