/*
 * Backs a store search map screen by driving a state machine restored through the saved state
 * handle and turning its states into LiveData for the view. Each Stable state becomes list rows,
 * map pins and a list reload signal. Loading states become the loading flag. User actions are
 * exposed as one-shot Event values. A search uses the last visible region the map reported, so
 * updateVisibleRegion must run before searchStores can do anything.
 */
package jp.co.qualatro.rgra.feature.inquiry.storesearch.map

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.authflow.AppStateMachine
import com.google.android.gms.maps.model.LatLng
import app.di.modules.SimpleFactory
import app.dialog.Event
import app.dialog.FragmentStateMachineFactory
import app.dialog.HandleApiErrorViewModel
import jp.co.qualatro.rgra.mpp.domain.Location
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import fenroFen.FenroFenEvent
import fenroFen.FenroFenState
import fenroFen.FenroFenStateMachine
import app.storesearch.map.BranchItemModel
import app.storesearch.map.StoreSearchItem
import app.storesearch.map.StoreSearchListState
import jp.co.qualatro.rgra.R

class StoreSearchMapViewModel(
    appStateMachine: AppStateMachine,
    stateMachineFactory: SimpleFactory<FenroFenStateMachine>,
    stateHandle: SavedStateHandle
) : HandleApiErrorViewModel(appStateMachine), StoreSearchListState {

    private val fenroFenStateMachine = FragmentStateMachineFactory.createSavedIdStateMachine(
        factory = stateMachineFactory,
        savedStateHandle = stateHandle
    )

    /**
     * Replay of one gives each collector (loading flag, list, pins, init collector) the latest
     * state, and sharing means observeState is collected once rather than once per collector.
     */
    private val stateFlow: SharedFlow<FenroFenState> = fenroFenStateMachine.value
        .observeState()
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)

    /**
     * Written only by the onEach in searchResultFlow, so the rows refresh only while
     * listReloadEvent has an active observer.
     */
    private var _items: List<StoreSearchItem> = listOf()
    override val items: List<StoreSearchItem>
        get() = _items

    val isLoading: LiveData<Boolean> = stateFlow.map { it is FenroFenState.Loading }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * An empty branch list becomes a single EmptyContent row. For example, three branches give
     * three BranchContent rows and none give one empty-message row. Because onEach runs before the
     * map in listReloadEvent, items are already replaced when the reload Event fires.
     */
    private val searchResultFlow = stateFlow.filterIsInstance<FenroFenState.Stable>()
        .map { it.branchListInfo }
        .onEach { businessOutletListInfo ->
            _items = businessOutletListInfo.branchList.takeIf { it.isNotEmpty() }
                ?.map { StoreSearchItem.BranchContent(it) }
                ?: listOf(
                    StoreSearchItem.EmptyContent(
                        message = R.string.store_search_empty,
                    )
                )
        }

    /**
     * A fresh Event is emitted for every Stable state, even if its branches match the previous
     * one.
     */
    val listReloadEvent = searchResultFlow
        .map { Event(Unit) }
        .asLiveData(viewModelScope.coroutineContext)

    internal val errorSource = MutableLiveData<Event<Throwable>>()
    val reportErrorEvent: LiveData<Event<Throwable>> get() = errorSource

    /**
     * Built straight from the state, not from items, so pins update even when the list is not
     * observed. Each branch gives one marker carrying its id, position and category.
     */
    val pins = stateFlow.filterIsInstance<FenroFenState.Stable>()
        .map { state ->
            state.branchListInfo.branchList.map {
                StoreSearchMapMarkerModel(
                    id = it.id,
                    location = LatLng(
                        it.location.latitude,
                        it.location.longitude
                    ),
                    category = it.category
                )
            }
        }
        .asLiveData(viewModelScope.coroutineContext)

    private val mapCenterSource = MutableLiveData<LatLng>()
    val currentLocation: LiveData<LatLng> get() = mapCenterSource

    /**
     * Null until the map first reports a region. While null, searchStores does nothing.
     */
    private val visibleBoundsSource = MutableLiveData<Pair<LatLng, LatLng>?>()

    private val cameraPositionSource = MutableLiveData<LatLng>()
    val cameraPosition: LiveData<LatLng> get() = cameraPositionSource

    private val reloadEventSource = MutableLiveData<Event<Unit>>()
    fun reload() {
        reloadEventSource.value = Event(Unit)
    }
    val reloadEvent: LiveData<Event<Unit>> get() = reloadEventSource

    private val searchEventSource = MutableLiveData<Event<Unit>>()
    fun onFabClick() {
        searchEventSource.value = Event(Unit)
    }
    /**
     * A FAB tap is surfaced as currentLocationEvent.
     */
    val currentLocationEvent: LiveData<Event<Unit>> get() = searchEventSource

    /**
     * Always false for this map screen.
     */
    override val isSearchEnabled: Boolean
        get() = false

    /**
     * A branch tap in the list and a marker tap both go through selectedStoreIdEventSource, so the
     * view handles both through branchDetailEvent.
     */
    override fun onBranchClick(branch: BranchItemModel) {
        selectedStoreIdEventSource.value = Event(branch.id)
    }

    private val showListEventSource = MutableLiveData<Event<Unit>>()
    fun onToolbarClick() {
        showListEventSource.value = Event(Unit)
    }
    /**
     * A toolbar tap is surfaced as searchResultEvent.
     */
    val searchResultEvent: LiveData<Event<Unit>> get() = showListEventSource

    private val finishEventSource = MutableLiveData<Event<Unit>>()
    /** Back, from the system or the toolbar's navigation icon, closes the store search. */
    fun onBackPressed() {
        finishEventSource.value = Event(Unit)
    }
    fun onNavigationClick() = onBackPressed()
    val finishDialogEvent: LiveData<Event<Unit>> get() = finishEventSource

    /** The error row's action searches the visible area again. */
    fun onHeaderActionClick() = searchStores()

    fun selectStore(marker: StoreSearchMapMarkerModel) {
        selectedStoreIdEventSource.value = Event(marker.id)
    }
    /**
     * Read only inside method bodies, which run after construction, so declaring it after those
     * methods is fine.
     */
    private val selectedStoreIdEventSource = MutableLiveData<Event<String>>()
    val branchDetailEvent: LiveData<Event<String>> get() = selectedStoreIdEventSource

    fun setCurrentLocation(coordinate: LatLng) {
        mapCenterSource.value = coordinate
    }

    fun updateVisibleRegion(bounds: Pair<LatLng, LatLng>) {
        visibleBoundsSource.value = bounds
    }

    fun updateCameraTarget(cameraPosition: LatLng) {
        cameraPositionSource.value = cameraPosition
    }

    /**
     * The pair's first corner is sent as leftTop and its second as rightBottom. For example,
     * bounds of (35.7, 139.6) and (35.6, 139.8) load stores between those two corners. Dispatch
     * runs in viewModelScope and is cancelled with the view model.
     */
    fun searchStores() {
        visibleBoundsSource.value?.let { bounds ->
            viewModelScope.launch {
                fenroFenStateMachine.value.dispatch(
                    FenroFenEvent.Load(
                        leftTop = Location(
                            latitude = bounds.first.latitude,
                            longitude = bounds.first.longitude,
                        ),
                        rightBottom = Location(
                            latitude = bounds.second.latitude,
                            longitude = bounds.second.longitude,
                        ),
                    )
                )
            }
        }
    }

    /**
     * Initialization is launched rather than awaited, so the state collector below starts without
     * waiting for it.
     */
    init {
        viewModelScope.launch {
            fenroFenStateMachine.value.initialize()
        }

        with(this) {
            // This collector lasts for the whole viewModelScope. It keeps the shared state flow
            // subscribed even when no view is observing, and hands every state to collectState.
            stateFlow.onEach { collectState(it) }.launchIn(viewModelScope)
        }
    }
}
