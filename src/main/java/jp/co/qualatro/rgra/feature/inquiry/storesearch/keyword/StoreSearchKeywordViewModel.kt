/*
 * Drives a keyword store-search screen by sending user actions to a search state machine and
 * turning its state stream into LiveData for the view. One shared, replaying state flow feeds the
 * item list, an empty-results flag, a loading flag and one-off events. The init block keeps that
 * flow collected, so the upstream stays active. Load and next-page requests are dispatched in
 * coroutines, while branch clicks and back presses become events for the screen.
 */
package jp.co.qualatro.rgra.feature.inquiry.storesearch.keyword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.authflow.AppStateMachine
import app.branch.flow.KeywordBranchSearchStateMachine
import app.branch.flow.SearchEvent
import app.branch.flow.SearchState
import app.di.modules.SimpleFactory
import app.dialog.Event
import app.dialog.HandleApiErrorViewModel
import app.dialog.createSavedIdStateMachine
import app.storesearch.map.BranchItemModel
import app.storesearch.map.StoreSearchItem
import app.storesearch.map.StoreSearchListState
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class StoreSearchKeywordViewModel(
    appStateMachine: AppStateMachine,
    searchStateMachineFactory: SimpleFactory<KeywordBranchSearchStateMachine>,
    stateHandle: SavedStateHandle
) : HandleApiErrorViewModel(appStateMachine), StoreSearchListState {
    internal val searchStateMachine by createSavedIdStateMachine(searchStateMachineFactory, stateHandle)

    /**
     * Shared with a replay of one, so each derived stream subscribes to one upstream and gets the
     * latest state at once.
     */
    private val stateFlow = searchStateMachine.observeState()
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)

    override var items = emptyList<StoreSearchItem>()
        private set

    /**
     * Starts true, so the empty-results view stays hidden until a first branches state arrives.
     */
    private val hasItemsData = MutableLiveData(true)
    private val backEventData = MutableLiveData<Event<Unit>>()
    private val branchIdEventData = MutableLiveData<Event<String>>()

    val backEvent: LiveData<Event<Unit>>
        get() = backEventData

    val branchIdEvent: LiveData<Event<String>>
        get() = branchIdEventData

    /**
     * This flow is collected only through resultEvent's LiveData, so items and hasItems refresh
     * only while resultEvent has an active observer.
     */
    private val searchFlow = stateFlow
        .filterIsInstance<SearchState.KeywordState.BranchesState>()
        .onEach {
            items = it.branches.map(StoreSearchItem::BranchContent)
            hasItemsData.postValue(items.isNotEmpty())
        }

    private val resultEventData = searchFlow
        .map { Event(Unit) }
        .asLiveData(viewModelScope.coroutineContext)

    private val loadingData = stateFlow
        .map { it is SearchState.KeywordState.Loading }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Emits only when pageability flips: a null nextId followed by another null nextId yields one
     * event, not two.
     */
    private val hasResultsEventData = stateFlow
        .filterIsInstance<SearchState.KeywordState.BranchesState>()
        .map { it.nextId != null }
        .distinctUntilChanged()
        .map { Event(it) }
        .asLiveData(viewModelScope.coroutineContext)

    val resultEvent: LiveData<Event<Unit>>
        get() = resultEventData

    val hasItems: LiveData<Boolean>
        get() = hasItemsData

    val loading: LiveData<Boolean>
        get() = loadingData

    val hasResultsEvent: LiveData<Event<Boolean>>
        get() = hasResultsEventData

    init {
        viewModelScope.launch {
            searchStateMachine.initialize()
        }
        // Keeps the shared search state collected for the view model's lifetime; error states go to handleError
        stateFlow
            .onEach(KeywordStateCollector(this))
            .launchIn(viewModelScope)
    }

    fun loadAction(searchTerm: CharSequence?) {
        // A null or empty term, such as "", dispatches nothing.
        if (searchTerm.isNullOrEmpty()) return
        viewModelScope.launch { searchStateMachine.dispatch(SearchEvent.UserAction.Load(searchTerm.toString())) }
    }

    /**
     * Reads the machine's current state directly and is true only while a page is loading.
     */
    override val isSearchEnabled: Boolean get() =
        searchStateMachine.state is SearchState.KeywordState.BranchesState.PageLoading

    fun loadNextPage() {
        // NextPage is sent only from a pageable state, so calls made in any other state are
        // dropped.
        if (searchStateMachine.state is SearchState.KeywordState.BranchesState.Pageable) {
            viewModelScope.launch {
                searchStateMachine.dispatch(SearchEvent.UserAction.NextPage)
            }
        }
    }

    override fun onBranchClick(content: BranchItemModel) {
        // Setting value directly means this must be called on the main thread, unlike the
        // postValue used for hasItems.
        branchIdEventData.value = Event(content.id)
    }

    fun navigateBack() {
        backEventData.value = Event(Unit)
    }
}
