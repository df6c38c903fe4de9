/*
 * Parcelable request identifying a card by its id and hash value.
 */
package app.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeleteMyCardReq(
    val id: String,
    val hashValue: String,
) : Parcelable
