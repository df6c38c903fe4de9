/*
 * Sealed set of remittance outcomes, each with a string code. Parcelize generates parceling per
 * subtype, and InvalidDate also carries replacement transaction info.
 */
package app.limit

import android.os.Parcelable
import jp.co.qualatro.rgra.mpp.domain.Marker
import kotlinx.parcelize.Parcelize

sealed class RemittanceStatus(open val code: String) : Parcelable, Marker {

    @Parcelize
    object Approved: RemittanceStatus("0")

    @Parcelize
    data class InvalidDate(val newTransactionInfo: OneTapTransactionInfo): RemittanceStatus("9") {
        companion object : Marker
    }

    @Parcelize
    object Rejected: RemittanceStatus("3")
}
