package app.deposit.search

import android.os.Parcel

object ParcelListWriter {
    /**
     * Writes the size of list to out and returns its iterator, so the caller writes the elements
     * after the count.
     */
    fun <T> begin(list: List<T>, out: Parcel): Iterator<T> {
        out.writeInt(list.size)
        return list.iterator()
    }
}
