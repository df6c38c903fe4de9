package search

import android.os.Parcelable
import jp.co.qualatro.rgra.mpp.domain.Location
import kotlinx.parcelize.Parcelize

sealed class SearchState : Parcelable {

    /**
     * Parcelize writes currentLocation into the parcel, so Location must itself be parcelable.
     */
    @Parcelize
    data class SearchBranch(val currentLocation: Location) : SearchState()
}
