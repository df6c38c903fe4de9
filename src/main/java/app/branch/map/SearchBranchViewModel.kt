/*
 * Defines what a branch-search card exposes to its layout as LiveData, from branch name, address
 * and status to map position, distance and icon state. It also has updateLocation, which the card
 * item calls with the device location. create builds a BranchMapViewModel from the card state,
 * home events and saved state.
 */
package app.branch.map

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import app.card.flow.MyCardState
import app.home2.HomeEvents
import app.mycard.MyCard
import app.mycard.ui.MyCardItemPresenter
import com.google.android.gms.maps.model.LatLng
import jp.co.qualatro.rgra.common.AppString

interface SearchBranchViewModel : MyCardItemPresenter<MyCard.SearchBranch> {

    val branchName: LiveData<AppString>
    val addressText: LiveData<AppString?>
    val statusText: LiveData<AppString>
    val latLng: LiveData<LatLng>
    val distanceText: LiveData<AppString?>
    val showDistance: LiveData<Boolean>
    val isFailedLookUpBranch: LiveData<Boolean>
    val cardState: LiveData<IconState>
    fun updateLocation(location: Location)

    companion object {
        fun create(
            model: MyCardState<MyCard.SearchBranch>,
            homeEvents: HomeEvents,
            savedStateHandle: SavedStateHandle
        ): SearchBranchViewModel = BranchMapViewModel(model, homeEvents, savedStateHandle)
    }
}
