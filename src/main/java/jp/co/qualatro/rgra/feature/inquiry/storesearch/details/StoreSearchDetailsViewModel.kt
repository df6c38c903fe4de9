/*
 * Drives a branch details screen. A saved-id state machine emits states, which are shared once and
 * then turned into section rows, a loading flag and branch events for the view. Success states
 * rebuild the section list that the view reads through sections. Every state also goes to
 * StoreSearchDetailsStateCollector.
 */
package jp.co.qualatro.rgra.feature.inquiry.storesearch.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.authflow.AppStateMachine
import app.branchdetails.BranchDetailsState
import app.branchdetails.BranchDetailsStateMachine
import app.dialog.Event
import app.dialog.HandleApiErrorViewModel
import app.dialog.createSavedIdStateMachine
import jp.co.qualatro.rgra.mpp.domain.BranchDetails
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import app.di.modules.SimpleFactory
import app.branch.summary.BranchSection
import app.branch.summary.SectionList

class StoreSearchDetailsViewModel(
    appStateMachine: AppStateMachine,
    branchDetailsStateMachineFactory: SimpleFactory<BranchDetailsStateMachine>,
    stateHandle: SavedStateHandle,
    dispatcher: CoroutineDispatcher
) : HandleApiErrorViewModel(appStateMachine), SectionList {

    internal val state = createSavedIdStateMachine(branchDetailsStateMachineFactory, stateHandle)

    /**
     * Replay 1 gives late subscribers the latest state. WhileSubscribed keeps the upstream running
     * only while someone collects.
     */
    private val branchDetailsFlow =
        state.value.observeState().shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)

    /**
     * Only sectionFlow writes this list. It stays empty until a Success state arrives.
     */
    private var items: List<BranchSection> = emptyList()

    /**
     * Only Success states get this far. flowOn runs the map and the items write on the given
     * dispatcher.
     */
    private val sectionFlow =
        branchDetailsFlow
            .filterIsInstance<BranchDetailsState.Success>()
            .map { it.branchDetails }
            .onEach {
                // Rebuild the sections shown for the loaded branch; optional ones are skipped when absent.
                items = listOfNotNull(
                    BranchSection.InfoSection(it),
                    it.atm?.let(BranchSection::AtmSection),
                    it.contact
                        ?.let { contact ->
                            BranchSection.TellerSection(null, null, contact)
                        },
                    BranchSection.FooterSection(it.branchFeatures),
                )
            }.flowOn(dispatcher)

    /**
     * An Event is built only after onEach has replaced items, so a handler that rebuilds rows from
     * sections sees the new list.
     */
    private val branchDetailsEvents =
        sectionFlow.map { Event(it) }
            .asLiveData(viewModelScope.coroutineContext)

    /**
     * Emits true for Loading and false for any other state.
     */
    private val isLoading =
        branchDetailsFlow.map { it is BranchDetailsState.Loading }
            .asLiveData(viewModelScope.coroutineContext)

    private val refreshEvents = MutableLiveData<Event<Unit>>()

    /**
     * Initialization runs in its own coroutine. The collector's subscription keeps the shared flow
     * active for the life of viewModelScope.
     */
    init {
        viewModelScope.launch {
            state.value.initialize()
        }
        branchDetailsFlow
            .onEach(StoreSearchDetailsStateCollector(this))
            .launchIn(viewModelScope)
    }

    fun retry() {
        refreshEvents.value = Event(Unit)
    }

    fun getRefreshEvents(): LiveData<Event<Unit>> = refreshEvents

    fun getBranchDetails(): LiveData<Event<BranchDetails>> = branchDetailsEvents

    fun isLoading(): LiveData<Boolean> = isLoading

    override val sections: List<BranchSection> get() = items

    fun startSearch(branchId: String, showRetry: Boolean) {
        viewModelScope.launch { DetailsCreateCoroutine(showRetry, this@StoreSearchDetailsViewModel, branchId)() }
    }

    fun retrySearch(branchId: String) {
        viewModelScope.launch { RetryClickCoroutine(this@StoreSearchDetailsViewModel, branchId)() }
    }
}
