/*
 * Exposes the notification details screen to the view as LiveData: the HTML from success states, a
 * progress flag, and a one-shot retry event. The progress flag merges the state machine's loading
 * state with a page-loading flag that callers set through showLoading and hideLoading. The state
 * machine comes from a saved-id factory and is initialized on viewModelScope during construction.
 * Load and retry dispatch events to it in coroutines, and states carrying an error are passed to
 * the inherited error handler.
 */
package jp.co.qualatro.rgra.feature.notifications.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.authflow.AppStateMachine
import app.detail.DetailsEvent
import app.detail.DetailsState
import app.detail.NotificationsDetailsStateMachine as DetailsStateMachine
import app.di.modules.SimpleFactory
import app.dialog.Event
import app.dialog.FragmentStateMachineFactory
import app.dialog.HandleApiErrorViewModel
import app.statemachine.ErrorSource
import jp.co.qualatro.rgra.mpp.domain.AppriseTypeCd
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class NotificationsDetailsViewModel(
    appStateMachine: AppStateMachine,
    detailsStateMachineFactory: SimpleFactory<DetailsStateMachine>,
    stateHandle: SavedStateHandle
) :
    HandleApiErrorViewModel(appStateMachine) {

    private val stateMachine: DetailsStateMachine by FragmentStateMachineFactory.createSavedIdStateMachine(
        detailsStateMachineFactory, stateHandle
    )

    val title: LiveData<String>
    private val loading: MutableLiveData<Boolean>
    val progressVisible: LiveData<Boolean>
    val retryEvent: LiveData<Event<Unit>>
        get() = retryEventState
    private val retryEventState = MutableLiveData<Event<Unit>>()

    init {
        // Only Success states emit, so other states leave the last HTML in place rather than
        // clearing it.
        title = stateMachine.observeState()
            .filterIsInstance<DetailsState.Success>().map { it.html }
            .asLiveData(viewModelScope.coroutineContext)

        val loadDetailsFlow = stateMachine.observeState()
            .map { it is DetailsState.LoadingState }
            .asLiveData(viewModelScope.coroutineContext)

        loading = MutableLiveData(false)

        // combine the apiCall and loading flag
        val loadFlag = MediatorLiveData<Boolean>()
        loadFlag.value = false
        listOf(loadDetailsFlow, loading).forEach {
            loadFlag.addSource(it) {
                // The null checks hold the flag at its initial false until the state-derived
                // source has received a value from its flow.
                if (loadFlag.value != null && loadDetailsFlow.value != null && loading.value != null) {
                    // Progress shows if either source is true: for example, state not loading but
                    // page still loading gives true.
                    loadFlag.value = loadDetailsFlow.value!! or loading.value!!
                }
            }
        }
        // Repeated equal values, such as true followed by true, do not notify observers again.
        progressVisible = loadFlag.distinctUntilChanged()

        viewModelScope.launch {
            stateMachine.initialize()
        }

        // This collection lasts for the view model's lifetime, whether or not any LiveData is
        // being observed.
        stateMachine.observeState()
            .onEach { state ->
                if (state is ErrorSource) {
                    state.error?.let(::handleError) // pass any errors to the base error handling
                }
            }.launchIn(viewModelScope)
    }

    fun retry() {
        viewModelScope.launch {
            stateMachine.dispatch(DetailsEvent.LoadEvent.RetryRequested)
        }
    }

    /**
     * This only posts an event for the view to react to; the reload itself happens in retry, and
     * postValue allows calls from any thread.
     */
    fun requestRetry() {
        retryEventState.postValue(Event(Unit))
    }

    fun load(appriseType: AppriseTypeCd, notificationId: String) {
        viewModelScope.launch {
            stateMachine.dispatch(DetailsEvent.LoadEvent.Load(appriseType, notificationId))
        }
    }

    fun hideLoading() {
        // Assigning value directly must happen on the main thread.
        loading.value = false
    }

    fun showLoading() {
        loading.value = true
    }
}
