/*
 * Bundles a list of MyCard values with a hash string and a timestamp string. It sends them through
 * a Parcel as a count, then each card in turn, then the two strings. As a data class, its equals,
 * hashCode and copy come from the constructor properties.
 */
package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcel
import android.os.Parcelable
import app.mycard.MyCard

data class MyCardInfo(
    val myCards: List<MyCard<*>>,
    val hashValue: String,
    val currentDatetime: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The size goes first so that createFromParcel knows how many cards to read before the
        // strings.
        dest.writeInt(myCards.size)
        for (myCard in myCards) {
            dest.writeParcelable(myCard, flags)
        }
        dest.writeString(hashValue)
        dest.writeString(currentDatetime)
    }

    companion object CREATOR : Parcelable.Creator<MyCardInfo> {
        override fun createFromParcel(parcel: Parcel): MyCardInfo {
            val size = parcel.readInt()
            val readCards = ArrayList<MyCard<*>?>(size)
            repeat(size) {
                // Reads each card with MyCardInfo's class loader, which readParcelable uses to
                // find the card's concrete class.
                readCards.add(parcel.readParcelable(MyCardInfo::class.java.classLoader))
            }
            @Suppress("UNCHECKED_CAST")
            val myCards = readCards as List<MyCard<*>>
            return MyCardInfo(
                myCards,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MyCardInfo?> = arrayOfNulls(size)
    }
}

/**
 * MyCardDetail is the same type under another name, not a separate class.
 */
typealias MyCardDetail = MyCardInfo
