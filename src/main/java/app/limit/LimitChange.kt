/*
 * Parcelable limit changes: an increase carries a transaction id with the new limit, and a
 * decrease carries only the limit.
 */
package app.limit

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface LimitChange : Parcelable {

    val newLimit: Long

    @Parcelize
    data class Increase(
        override val newLimit: Long,
        val trxId: String
    ) : LimitChange

    @Parcelize
    data class Decrease(
        override val newLimit: Long
    ) : LimitChange
}
