/*
 * Holds the top screen's state: the current tab, a loading flag, app review requests, demo-close
 * events and error forwarding. The current tab is stored in the SavedStateHandle under a key, so
 * it is restored after the process is recreated. The title resource and the home flag are derived
 * from that tab. The other streams come from appStateMachine.observeState(), converted with
 * asLiveData, so they collect only while observed. The init block collects independently and
 * passes errors to handleError.
 */
package jp.co.qualatro.rgra.feature.top

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.authflow.AppStateMachine
import app.authflow.SessionState
import app.authflow.SessionState2 as AppState
import app.dialog.Event
import app.dialog.HandleApiErrorViewModel
import app.statemachine.ErrorSource
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * ［トップ］の View Model です。
 *
 * @constructor インスタンスを構築します。
 * @param appStateMachine アプリ状態マシンです。
 * @param stateHandle アプリの保存された状態です。
 */
class TopViewModel(
    val appStateMachine: AppStateMachine,
    private val stateHandle: SavedStateHandle
) :
    HandleApiErrorViewModel(appStateMachine) {

    /**
     * 現在表示されているタブです。
     */
    private val _currentTab = stateHandle.getLiveData(KeyCurrentTab, Tab.Home)

    /**
     * 現在表示されているタブです。
     */
    val currentTab: LiveData<Tab> = _currentTab.distinctUntilChanged()

    /**
     * ［ホーム］が表示されているのかを示す入れ物です。
     */
    val homeTab: LiveData<Boolean> = _currentTab.map { it == Tab.Home }

    /**
     * ［カードの設定］に表示を切り替えるのかを示す入れ物です。
     */
    val isCardSettingsLinkPending: Boolean
        get() = stateHandle.get<Boolean>(KeyDynamicLinkToCardSettings) ?: false

    /**
     * ローディングの進行状況を示す入れ物です。
     */
    val loading: LiveData<Boolean> = appStateMachine
        .observeState()
        .map { it is AppState.LoginState.ViewFlagsAlt }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * 画面のタイトルのリソース ID を示す入れ物です。
     */
    val tabTitleRes: LiveData<Int> = _currentTab.distinctUntilChanged().map { it.id }

    /**
     * アプリレビュー画面の表示要求です。
     */
    private val reviewRequests = MutableLiveData<Event<Unit>>()

    /**
     * アプリレビュー画面の表示要求です。
     */
    val reviewEvents: LiveData<Event<Unit>> = reviewRequests

    /**
     * デモモードかどうかです。
     */
    private val _demoMode = MutableLiveData(false)

    /**
     * アプリレビュー画面の表示を要求するイベントを提供する入れ物です。
     */
    val showAppReview: LiveData<Event<Unit>> = appStateMachine
        .observeState()
        .filterIsInstance<AppState.LoginState>()
        .filter { it.showAppReview }
        .onEach {
            // Runs once for each LoginState whose showAppReview is true, before that state becomes
            // an Event. Because asLiveData collects only while showAppReview has an active
            // observer, this dispatch happens only while the screen observes it.
            appStateMachine.dispatch(SessionState.Awaiting)
        }
        .map { Event(Unit) }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * ログインしているのがデモかどうかを示す値です。
     */
    val isDemo = appStateMachine.state is AppState.LoginState.ViewFlags

    /**
     * デモを終了する要求を提供する入れ物です。
     */
    val demoCloseEvents: LiveData<Event<Unit>> = appStateMachine
        .observeState()
        .filterIsInstance<AppState.LoginEffect.ProcessState>()
        .map { Event(Unit) }
        .filter { isDemo }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Starts at construction and runs until viewModelScope is cancelled, whether or not anything
     * observes this ViewModel.
     */
    init {
        // 状態の変化を監視し、失敗をエラー処理に渡します。
        appStateMachine
            .observeState()
            .onEach { state ->
                if (state is ErrorSource) {
                    // A null error is skipped. Each emitted ErrorSource state with an error calls
                    // handleError, including a repeat of the same state.
                    state.error?.let { handleError(it) }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * デモモードかどうかです。
     */
    fun getDemoMode(): LiveData<Boolean> = _demoMode

    /**
     * デモの状態を終了します。
     */
    fun onClickCloseDemoButton() {
        viewModelScope.launch {
            // Launched in viewModelScope, so the dispatch is cancelled if the ViewModel is cleared
            // first.
            appStateMachine.dispatch(SessionState.Paused)
        }
    }

    /**
     * ［預金］を表示するための準備をします。
     */
    fun openDepositTab() {
        // The tab LiveData comes from the SavedStateHandle, so this value is also saved. Setting
        // Deposit again does not re-emit through currentTab (distinctUntilChanged), but homeTab
        // still emits false.
        _currentTab.value = Tab.Deposit
    }

    /**
     * アプリレビュー画面を表示するように要求します。
     */
    fun requestAppReview() {
        // A new Event on each call, so repeated requests are delivered separately even though the
        // payload is always Unit.
        reviewRequests.value = Event(Unit)
    }

    /**
     * ［預金］タブを表示します。
     */
    fun showDepositTab() {
        // Same effect as openDepositTab, and it must also be called on the main thread.
        _currentTab.value = Tab.Deposit
    }

    /**
     * タブを選択します。
     *
     * @param tab タブです。
     */
    fun selectTab(tab: Tab) {
        _currentTab.value = tab
    }

    /**
     * ［カードの設定］に表示を切り替えるかどうかのフラグをクリアします。
     */
    fun clearCardSettingsLink() {
        // Stores false rather than removing the key. The getter treats a missing key and false
        // alike.
        stateHandle[KeyDynamicLinkToCardSettings] = false
    }

    /**
     * デモモードかどうかを設定します。
     *
     * @param on デモモードかどうかです。
     */
    fun setDemoMode(on: Boolean) {
        // Not kept in the SavedStateHandle, so this resets to false when the ViewModel is
        // recreated.
        _demoMode.value = on
    }

    /**
     * Keys into the SavedStateHandle. Renaming them makes previously saved values unreadable.
     */
    private companion object {
        const val KeyCurrentTab = "keyCurrentTab"
        const val KeyDynamicLinkToCardSettings = "keyDynamicLinkToCardSettings"
    }
}
