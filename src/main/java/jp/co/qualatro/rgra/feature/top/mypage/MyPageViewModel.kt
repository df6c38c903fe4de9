/*
 * Turns the my-page state machine's state stream into LiveData for the screen, and turns user
 * actions into actions dispatched back to it. Stable loaded states supply a MyPageInfo, which
 * feeds the points and name texts and also rebuilds the contents list. Other state checks drive
 * the retry and content-visibility flags. The app-level state machine supplies two update streams
 * that become one-shot events, and a reload also dispatches Started to it. Construction starts
 * initialization and an Idle dispatch, and keeps collecting states for the life of viewModelScope.
 */
package jp.co.qualatro.rgra.feature.top.mypage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.authflow.SessionState.Launched as Started
import app.authflow.AppStateMachine
import app.dialog.DismissableFlowLiveData
import app.dialog.Event
import app.dialog.HandleApiErrorViewModel
import app.dialog.lazyStateMachine
import app.di.modules.SimpleFactory
import app.menu.state.MenuUiState
import app.menu.state.MyPageState
import app.menu.state.MyPageStateMachine
import app.mypage.item.MyPageItem
import jp.co.qualatro.rgra.feature.investment.mapAppState as mapFlow
import jp.co.qualatro.rgra.mpp.domain.MyPageInfo
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class MyPageViewModel(
        private val appStateMachine: AppStateMachine,
        stateMachineFactory: SimpleFactory<MyPageStateMachine>,
        stateHandle: SavedStateHandle
) : HandleApiErrorViewModel(appStateMachine) {

    /**
     * Created on first access from the factory and the saved state handle, so the first property
     * that reads it triggers creation.
     */
    private val stateMachine by stateMachineFactory.lazyStateMachine(stateHandle)

    /**
     * Only Stable states pass, so loading or error states emit nothing and observers keep the last
     * info. Each value that passes also rebuilds contents before it reaches observers.
     */
    val info = stateMachine
            .observeState()
            .filter { it is MyPageState.LoadedState.Stable }
            .map { (it as MyPageState.LoadedState.Stable).info }
            .onEach(::applyMyPageInfo)
            .asLiveData(viewModelScope.coroutineContext)

    /**
     * Every emission of the mapped app-state value becomes a fresh Event, so observers can handle
     * each update once.
     */
    val firstEvents = mapFlow(appStateMachine) { it.updateMyPageInfo }
            .map { Event(Unit) }
            .asLiveData(viewModelScope.coroutineContext)

    val secondEvents = mapFlow(appStateMachine) { it.updateNoticeCount }
            .map { Event(Unit) }
            .asLiveData(viewModelScope.coroutineContext)

    private val _pageEvents = MutableLiveData<Event<Unit>>()
    val pageEvents: LiveData<Event<Unit>>
        get() = _pageEvents
    val retryVisible = stateMachine
            .observeState()
            .map {
                // True in any of these three in-progress states, false in every other state.
                it is MyPageState.InitialState.Loading ||
                        it is MyPageState.LoadedState.Reloading ||
                        it is MyPageState.LoadedState.NoticeLoading
            }.asLiveData(viewModelScope.coroutineContext)

    fun isReady() = stateMachine.state is MyPageState.LoadedState.ReloadError

    fun openContent(content: MyPageItem) {
        _contentEvents.value = Event(content)
    }

    /**
     * Groups digits with the default locale's separator; for example, 1234567 becomes "1,234,567"
     * in an English locale.
     */
    val pointsText = info.map { String.format("%,d", it.totalAssets) }

    val nameText = info.map { it.currentDatetime }

    var contents: List<MyPageItem> = MyPageItem.baseItems
        private set

    private fun applyMyPageInfo(info: MyPageInfo) {
        // windowed(2, 1, true) gives one window per visible item. For items a, b and c the windows
        // are [a, b], [b, c] and [c], and each window becomes one list entry.
        contents = MyPageItem.extendedItems
                .asSequence()
                .filter(VisibleItemFilter(info))
                .map(ContentMapper(info))
                .windowed(2, 1, true, DecideDividerReference(this))
                .toList()
    }

    val infoReady = info.map { Unit }

    private val _contentEvents = MutableLiveData<Event<MyPageItem>>()
    val contentEvents: LiveData<Event<MyPageItem>>
        get() = _contentEvents

    val contentShown = DismissableFlowLiveData
            .create(this, stateMachine.observeState()) { state -> state !is MyPageState.LoadedState.RefreshLoading }

    fun onRefresh() {
        viewModelScope.launch {
            stateMachine.dispatch(MenuUiState.MenuContent.Refreshing)
        }
    }

    fun reloadMyPageInfo() {
        viewModelScope.launch {
            stateMachine.dispatch(MenuUiState.MenuContent.Loading)
            // Runs only after the local Loading dispatch returns, because both share one
            // coroutine.
            appStateMachine.dispatch(Started)
        }
    }

    fun refreshNoticeCount() {
        viewModelScope.launch {
            stateMachine.dispatch(MenuUiState.BadgeState.Cleared)
        }
    }

    fun emitPageEvent() {
        // postValue allows calls off the main thread; posts made before delivery collapse into the
        // last one.
        _pageEvents.postValue(Event(Unit))
    }

    fun retry() {
        // Only Failure and RefreshError can be retried, and both map to Refreshing. Any other
        // state throws IllegalStateException before anything is dispatched.
        val action = when (val currentState = stateMachine.state) {
            is MyPageState.InitialState.Failure -> MenuUiState.MenuContent.Refreshing
            is MyPageState.LoadedState.RefreshError -> MenuUiState.MenuContent.Refreshing
            else -> error("Can't dispatch Retry action!")
        }
        viewModelScope.launch {
            stateMachine.dispatch(action)
        }
    }

    init {
        // These are separate coroutines, so the Idle dispatch does not wait for initialize to
        // finish.
        viewModelScope.launch { stateMachine.initialize() }
        viewModelScope.launch { stateMachine.dispatch(MenuUiState.MenuContent.Idle) }
        stateMachine
                .observeState()
                .onEach(StateMachineCollector(this))
                .launchIn(viewModelScope)
    }
}
