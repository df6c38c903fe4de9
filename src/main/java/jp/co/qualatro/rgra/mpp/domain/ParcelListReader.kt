package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcel
import android.os.Parcelable

object ParcelListReader {
    /**
     * Reads one element with creator into list and returns the next index.
     */
    fun <T> readElement(creator: Parcelable.Creator<out T>, parcel: Parcel, list: MutableList<in T>, index: Int, step: Int): Int {
        list.add(creator.createFromParcel(parcel))
        return index + step
    }
}
