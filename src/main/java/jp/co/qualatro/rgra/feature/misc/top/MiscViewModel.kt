package jp.co.qualatro.rgra.feature.misc.top

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.authflow.AppStateMachine
import app.di.modules.SimpleFactory
import app.dialog.Event
import app.dialog.HandleApiErrorViewModel
import app.dialog.createSavedIdStateMachine
import jp.co.qualatro.rgra.feature.misc.top.adapter.MiscSectionHeaderType
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import app.misc.top.MiscTopAction
import app.misc.top.MiscTopState
import app.misc.top.MiscTopState.Checking
import app.misc.top.MiscTopState.Ready.Loaded
import app.misc.top.MiscTopState.Ready.Loading
import app.misc.top.MiscTopState.Ready.Result.Reloading
import app.misc.top.MiscTopState.Ready.Result.Success
import app.misc.top.MiscTopState.Unavailable
import app.misc.top.MiscTopStore

/**
 * 「その他」トップページの ViewModel.
 */
class MiscViewModel(
    appStateMachine: AppStateMachine,
    factory: SimpleFactory<MiscTopStore>,
    stateHandle: SavedStateHandle
) : HandleApiErrorViewModel(appStateMachine) {
    internal val stateMachine: MiscTopStore by createSavedIdStateMachine(factory, stateHandle)

    /**
     * [stateMachine] の状態を [viewModelScope] で共有するストリーム.
     *
     * 購読されている間だけ共有され, 最新の [MiscTopState] を 1 件保持する.
     */
    private val state = stateMachine.observeState()
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)

    /**
     * ユーザーの入力を待っているか, データ取得中か否かを [state] の値から計算して表す.
     */
    val busy = state
        .map {
            // ユーザーの入力を待っているか、データ取得中か、データを取得後の Result の再読み込み中か
            it is Checking
                    || it is Loaded
                    || it is Reloading
        }
        .asLiveData(
            context = viewModelScope.coroutineContext
        )

    /**
     * loading becomes true on Loading and false once the contact information is fetched (or can't
     * be: Unavailable, errors).
     */
    private val loadingFlow = state.filterIsInstance<Loading>()

    private val unavailableFlow = state.filterIsInstance<Unavailable>()

    /**
     * リポジトリからデータ取得中か否か.
     */
    val loading = merge(
        loadingFlow.map { true },
        state.filter { it !is Loading && it !is Loaded }.map { false }
    ).asLiveData(
        context = viewModelScope.coroutineContext
    )

    /** The availability check found the contact information closed: the unavailable screen is shown once. */
    val unavailable: LiveData<Event<Unit>> = unavailableFlow.map { Event(Unit) }.asLiveData(viewModelScope.coroutineContext)

    /**
     * 取得に成功した連絡先.
     *
     * 常に最新の結果が観測可能.
     */
    val contactInfo = state.filterIsInstance<Success>()
        .map { it.misc }
        .asLiveData(
            context = viewModelScope.coroutineContext
        )

    private val unitEvent = MutableLiveData<Event<Unit>>()

    /**
     * [onBackPressed] と [onEventTriggered] で発行されるイベントを観測することができる.
     */
    val closeEvent: LiveData<Event<Unit>> = unitEvent

    private val sectionHeaderEvent = MutableLiveData<Event<MiscSectionHeaderType>>()

    /**
     * セクションヘッダークリックのイベントを受け取ることができる
     */
    val sectionEvents: LiveData<Event<MiscSectionHeaderType>> = sectionHeaderEvent

    init {
        // initialize runs in viewModelScope, so it is cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            stateMachine.initialize()
        }

        // This collects its own observeState() instead of the shared state, because state only
        // runs while something subscribes; errors still reach handleError with no observer
        // attached, for as long as viewModelScope lives.
        stateMachine
            .observeState()
            .onEach { state ->
                // エラー状態になったらエラー処理に渡す (Initial starts the store)
                collectStateMachine(state)
            }
            .launchIn(viewModelScope)
    }

    /**
     * [closeEvent] にイベントを発行する.
     */
    fun onBackPressed() {
        // LiveData.value must be set on the main thread; each call wraps Unit in a new Event, so
        // repeated requests are separate emissions.
        unitEvent.value = Event(Unit)
    }

    /**
     * セクションヘッダークリック時のアクション.
     */
    fun onSectionButtonClick(type: MiscSectionHeaderType) {
        sectionHeaderEvent.value = Event(type)
    }

    /**
     * アップデート完了.
     */
    fun onUpdateFinished() {
        viewModelScope.launch {
            // Reload goes through the store, so the result appears in state, busy and contactInfo
            // rather than being returned here.
            stateMachine.dispatch(MiscTopAction.Reload)
        }
    }

    /**
     * [closeEvent] にイベントを発行する.
     */
    fun onEventTriggered() {
        unitEvent.value = Event(Unit)
    }
}
