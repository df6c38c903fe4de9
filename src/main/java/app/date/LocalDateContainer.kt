/*
 * Parcelable date holder that builds a LocalDate from its three fields and compares by that date.
 */
package app.date

import android.os.Parcelable
import kotlinx.datetime.LocalDate
import kotlinx.parcelize.Parcelize

@Parcelize
data class LocalDateContainer(
    val year: Int,
    val monthNumber: Int,
    val dayOfMonth: Int,
) : Parcelable, Comparable<LocalDate> {
    /**
     * Built when the object is constructed, so an invalid date throws at that point.
     */
    val date = LocalDate(year, monthNumber, dayOfMonth)

    override fun compareTo(other: LocalDate): Int {
        return date.compareTo(other)
    }
}
