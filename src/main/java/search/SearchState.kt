package search

import android.os.Parcelable
import jp.co.qualatro.rgra.mpp.domain.Location2
import kotlinx.parcelize.Parcelize

sealed class SearchState : Parcelable {

    /**
     * Parcelize writes currentLocation into the parcel, so Location2 must itself be parcelable.
     */
    @Parcelize
    data class SearchBranch(val currentLocation: Location2) : SearchState()
}
