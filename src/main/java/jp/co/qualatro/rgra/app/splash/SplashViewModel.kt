/*
 * Drives the splash screen from the app state machine. ProcessState and LoginState updates are
 * combined with a minimum-delay countdown into the transition LiveData. Because combine waits for
 * both flows, no navigation event appears until the countdown flow has emitted. The loading flag
 * starts as true and stays true until the machine reports IdleProcessState. Every observed state
 * is also passed to an AppStateCollector for this view model, and the view model exposes the
 * auth-error and logged-out events read-only.
 */
package jp.co.qualatro.rgra.app.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.authflow.SessionState2 as AppState
import app.authflow.AppStateMachine
import app.dialog.Event
import app.dialog.HandleApiErrorViewModel
import app.api.errors.LoggedOutException
import app.api.errors.MppException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

/**
 * Splash画面のViewModel
 *
 * @param appStateMachine 状態遷移機械
 */
class SplashViewModel(appStateMachine: AppStateMachine, stateHandle: SavedStateHandle) :
    HandleApiErrorViewModel(appStateMachine) {
    val stateMachine = appStateMachine

    /*
     * AppStateのうち、ProcessState/LoginStateのみ通知する
     */
    private val stateChanges = stateMachine.observeState()
        .filter { state ->
            state is AppState.LoginEffect.ProcessState || state is AppState.LoginState
        }

    /**
     * 最低でも 2秒表示されているか
     */
    private val delayComplete = suspend {
        // The countdown is saved as remaining 100 ms ticks and defaults to 20, which is 2 s. If
        // the process is recreated with 7 ticks left, only about 700 ms more are waited.
        val restTime = (stateHandle.get<Int>(KEY_REST_DELAY) ?: 20)
        repeat(restTime) { time ->
            delay(100)
            // Saves the remaining ticks after each step. With restTime 20, it stores 19 after time
            // 0 and 0 after the last tick, so a restart at that point skips the delay.
            stateHandle[KEY_REST_DELAY] = restTime - time - 1
        }
    }.asFlow()

    /**
     * 次の画面への遷移通知イベント最低2sec経過後に有効となる
     */
    val transition = delayComplete.combine(stateChanges) { _, state ->
        return@combine Event(state)
    }.buffer(1).asLiveData(viewModelScope.coroutineContext)

    /**
     * プログレスバーの表示フラグ
     */
    val loading: StateFlow<Boolean> = stateMachine
        .observeState()
        .map { state -> state !is AppState.LoginEffect.IdleProcessState }
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    /** 認証エラー時の通知イベント */
    internal val showError = MutableLiveData<Event<LoggedOutException>>()
    /**
     * Observers get a read-only view, while posting happens through the internal showError.
     */
    val errorEvents: LiveData<Event<LoggedOutException>> get() = showError

    /**
     * 未ログイン時の通知イベント
     */
    internal val showLoggedOutError = MutableLiveData<Event<MppException>>()
    val logoutEvents: LiveData<Event<MppException>> get() = showLoggedOutError

    /**
     * Collection starts at construction on viewModelScope, so it keeps running until the view
     * model is cleared.
     */
    init {
        stateMachine.observeState()
            .onEach(AppStateCollector(this@SplashViewModel))
            .launchIn(viewModelScope)
    }

    companion object {
        /**
         * This SavedStateHandle key holds the remaining countdown ticks, so the wait survives
         * process recreation.
         */
        private const val KEY_REST_DELAY = "KEY_REST_DELAY"
    }
}
