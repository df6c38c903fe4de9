/*
 * Parcelable request holding the names, pin and occupation sent when applying for the card.
 */
package app.request

import android.os.Parcelable
import jp.co.qualatro.rgra.mpp.domain.Occupation
import kotlinx.parcelize.Parcelize

@Parcelize
data class ApplyJalmeRaCardReq(
    val firstName: String,
    val lastName: String,
    val pin: String,
    val occupation: Occupation,
) : Parcelable
