/*
 * Parcelable screen state, either Showing a TransactionDetail or Hidden; @Parcelize generates each
 * case's Parcel code.
 */
package app.state

import android.os.Parcelable
import jp.co.qualatro.rgra.mpp.domain.TransactionDetail
import kotlinx.parcelize.Parcelize

sealed class ScreenState : Parcelable {
    @Parcelize data class Showing(val details: TransactionDetail) : ScreenState()
    @Parcelize object Hidden : ScreenState()
}
