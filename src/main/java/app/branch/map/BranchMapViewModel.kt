/*
 * Turns a card's search state machine into LiveData for a map screen. The current MyCardItemState
 * is held in one MutableLiveData, and every displayed value is derived from it through map,
 * MediatorLiveData and distinctUntilChanged chains. Callers push new states through applyState.
 * updateLocation saves the device location in the SavedStateHandle and sends a load or refresh
 * event, depending on the current state. Error states drive the message and dismiss flags, while
 * the last successful detail drives the branch texts, the marker position and the marker icon.
 */
package app.branch.map

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import app.card.flow.MyCardEvent
import app.card.flow.MyCardState
import app.helpers.toErrorMessage
import app.home2.HomeEvents
import app.mycard.MyCard
import account.product.Product as MyCardDetail
import app.mycard.ui.MyCardItemState
import com.google.android.gms.maps.model.LatLng
import jp.co.qualatro.rgra.common.AppString
import jp.co.qualatro.rgra.mpp.domain.BranchCategory
import kotlin.math.roundToInt
import search.SearchState

class BranchMapViewModel(
    initialState: MyCardState<MyCard.SearchBranch>,
    delegate: HomeEvents,
    savedState: SavedStateHandle
) : SearchBranchViewModel, HomeEvents by delegate {

    /**
     * Derived from the hash of the card id, so two ids with equal hash codes get the same id.
     */
    override val id: Long = initialState.card.id.hashCode().toLong()

    /**
     * Every LiveData below derives from this value, so replacing it through applyState refreshes
     * them all.
     */
    private val stateLiveData = MutableLiveData(MyCardItemState<MyCard.SearchBranch>(initialState))

    override val state: MyCardItemState<MyCard.SearchBranch>
        get() = requireNotNull(stateLiveData.value)

    /**
     * True only for states outside None, Error and Loaded, so Loaded.RefreshWaiting counts as not
     * loading.
     */
    override val isLoading = stateLiveData.map { it.smState !is MyCardState.None && it.smState !is MyCardState.Error<*, *> && it.smState !is MyCardState.Loaded<*, *> }
        .distinctUntilChanged()

    override val message: LiveData<AppString>

    override val canDismiss: LiveData<Boolean>

    init {
        // The success flag is computed here but never kept.
        stateLiveData.map { it.smState is MyCardState.Loaded.Success<*, *> }.distinctUntilChanged()

        val smState = stateLiveData.map { it.smState }
        // Non-error states are ignored, so the last error stays held until a new one arrives.
        val errorState = MediatorLiveData<MyCardState.Error<*, *>>().apply {
            addSource(smState) { if (it is MyCardState.Error<*, *>) value = it }
        }.distinctUntilChanged()

        message = errorState.map { it.error.toErrorMessage().message }
            .distinctUntilChanged()

        // Never emits false: it turns true on the first error and stays true.
        canDismiss = errorState.map { true }.distinctUntilChanged()
    }

    private val branchDetail: LiveData<MyCardDetail.SearchBranch> =
        MediatorLiveData<MyCardState.Loaded.Success<*, *>>().apply {
            // Only Success states pass, so the last loaded detail survives later Loading or Error
            // states; the cast that follows throws if the detail is not a SearchBranch.
            addSource(stateLiveData.map { it.smState }) { if (it is MyCardState.Loaded.Success<*, *>) value = it }
        }.map { it.detail as MyCardDetail.SearchBranch }

    // Shows a placeholder until the branch detail has loaded.
    override val branchName: LiveData<AppString> = run {
        val initial: AppString = AppString.StringId(2131886297, arrayOf())
        // Falls back to a fixed string resource when the nearest branch or its name is missing.
        val loaded = branchDetail
            .map { it.nearestBranch?.branch?.branchName?.let { name -> AppString.StringVal(name) } ?: AppString.StringId(2131886295, arrayOf()) }
            .distinctUntilChanged()
        MediatorLiveData<AppString>().apply {
            value = initial
            // Null values from loaded are skipped, so the placeholder stays until a detail exists.
            addSource(loaded) { if (value != null && loaded.value != null) value = loaded.value }
        }.distinctUntilChanged()
    }

    /**
     * True when a detail has loaded but it has no nearest branch.
     */
    override val isFailedLookUpBranch: LiveData<Boolean> =
        branchDetail.map { it.nearestBranch == null }.distinctUntilChanged()

    override val addressText =
        branchDetail
            .map<MyCardDetail.SearchBranch, AppString?> { it.nearestBranch?.branch?.address?.let { address -> AppString.StringVal(address) } ?: AppString.EmptyString }
            .distinctUntilChanged()

    /**
     * The distance is rounded for the format argument, so 1234.6 becomes 1235; the text is empty
     * when there is no nearest branch.
     */
    override val distanceText =
        branchDetail
            .map<MyCardDetail.SearchBranch, AppString?> { detail ->
                detail.nearestBranch?.let { AppString.StringId(2131886294, arrayOf(it.distance.roundToInt())) }
                    ?: AppString.EmptyString
            }
            .distinctUntilChanged()

    // Shows a placeholder until the branch detail has loaded, then clears it.
    override val statusText: LiveData<AppString> = run {
        val initial: AppString = AppString.StringId(2131886296, arrayOf())
        // Any loaded detail, with or without a branch, clears the placeholder.
        val loaded = branchDetail.map<MyCardDetail.SearchBranch, AppString> { AppString.EmptyString }.distinctUntilChanged()
        MediatorLiveData<AppString>().apply {
            value = initial
            addSource(loaded) { if (value != null && loaded.value != null) value = loaded.value }
        }.distinctUntilChanged()
    }

    /**
     * Stored in the SavedStateHandle so it survives process recreation; latLng falls back to it.
     */
    private val currentLocation = savedState.getLiveData<Location>(KEY_CURRENT_LOCATION)

    override val showDistance: LiveData<Boolean> = run {
        val loading = isLoading
        MediatorLiveData<Boolean>().apply {
            value = true
            // Starts true, then mirrors isLoading once isLoading has a value.
            addSource(loading) { if (value != null && loading.value != null) value = loading.value }
        }.distinctUntilChanged()
    }

    override val latLng: LiveData<LatLng> = run {
        val position = branchDetail.map { branch ->
            branch.nearestBranch?.branch?.run {
                // Sets the marker icon as a side effect. markerStatus is declared further down;
                // the lambda reaches it only after construction, because it runs only while
                // observed.
                markerStatus.value = when (category) {
                    BranchCategory.Joyo -> 2131231007
                    BranchCategory.Ashikaga -> 2131231008
                    BranchCategory.JoyoAtm -> 2131231009
                    BranchCategory.AshikagaAtm -> 2131231010
                    else -> 2131231011
                }.let(IconState::Show)
                location.let { LatLng(it.latitude, it.longitude) }
            }
                ?: currentLocation.value?.let {
                    markerStatus.value = IconState.Hide
                    LatLng(it.latitude, it.longitude)
                }
        }
        val latestPosition = MediatorLiveData<LatLng?>().apply {
            addSource(position) { value = it }
        }
        // Starts at a fixed default position until a marker position is known.
        MediatorLiveData<LatLng>().apply {
            value = LatLng(36.56627311160234, 139.86755859989438)
            addSource(latestPosition) {
                // Null positions are skipped, so the map keeps its last known position.
                if (value != null && latestPosition.value != null) value = latestPosition.value
            }
        }.distinctUntilChanged()
    }

    /**
     * Defaults to Hide and is saved, so the chosen icon survives process recreation.
     */
    private val markerStatus = savedState.getLiveData<IconState>(KEY_MARKER_STATUS, IconState.Hide)

    override val cardState: LiveData<IconState> get() = markerStatus

    override fun onClick() {
        // Clicks during loading, error or refresh-waiting states do nothing.
        if (state.smState is MyCardState.None || state.smState is MyCardState.Loaded.Success<*, *>) {
            showAccount(state.smState.card)
        }
    }

    override fun applyState(newState: MyCardItemState<MyCard.SearchBranch>) {
        // Uses setValue, so this must run on the main thread.
        stateLiveData.value = newState
    }

    override val variableValues: Array<Any?>
        get() = arrayOf(this.hashCode())

    override fun updateLocation(location: Location) {
        currentLocation.value = location

        val searchState = SearchState.SearchBranch(jp.co.qualatro.rgra.mpp.domain.Location(location.latitude, location.longitude))

        // Only None starts a load and only RefreshWaiting starts a refresh; any other state just
        // keeps the stored location.
        when (state.smState) {
            is MyCardState.None -> {
                sendEvent(MyCardEvent.Load(searchState))
            }
            is MyCardState.Loaded.RefreshWaiting<*, *> -> {
                sendEvent(MyCardEvent.Refresh(searchState))
            }
            else -> {
            }
        }
    }

    companion object {
        const val KEY_MARKER_STATUS = "KEY_MARKER_STATUS"
        const val KEY_CURRENT_LOCATION = "KEY_CURRENT_LOCATION"
    }
}
