/*
 * Runs a passcode-triggered logout by linking a per-instance logout state machine with the
 * app-wide session machine. The logout machine's states feed the loading flag, start a new session
 * once LoggedOut is reached, or go to handleError on Error. Meanwhile, InitContext effects from
 * the session machine are answered with InitPending. ProcessState effects come out as logoutResult
 * events.
 */
package jp.co.qualatro.rgra.feature.passcode.logout

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.authflow.AppStateMachine
import app.authflow.SessionState
import app.authflow.SessionState2
import app.di.modules.SimpleFactory
import app.dialog.Event
import app.dialog.HandleApiErrorViewModel
import app.logout.LogoutResult
import app.logout.LogoutState
import app.logout.LogoutStateMachine
import java.util.UUID
import jp.co.qualatro.rgra.mpp.domain.LogoutReason
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class PasscodeLogoutViewModel(
    private val stateMachineFactory: SimpleFactory<LogoutStateMachine>,
    private val appStateMachine: AppStateMachine,
    private val savedState: SavedStateHandle
) : HandleApiErrorViewModel(appStateMachine) {

    /**
     * Keyed by the saved "test" entry when present, otherwise by a new random UUID.
     */
    internal val stateMachine by lazy {
        stateMachineFactory.create(
            savedState.get<String>("test") ?:
                UUID.randomUUID().toString()
        )
    }

    /**
     * True only in LoggingOut; reading stateMachine here means the lazy machine is built during
     * construction.
     */
    val loading = stateMachine.observeState().map {
        it is LogoutState.LoggingOut
    }.asLiveData(viewModelScope.coroutineContext)

    init {
        viewModelScope.launch {
            stateMachine.initialize()
        }

        // Listen for Session State Machine
        appStateMachine.observeState().onEach {
            (it as? SessionState2.LoginEffect.InitContext)?.also {
                appStateMachine.dispatch(SessionState.InitResult.InitPending)
            }
        }.launchIn(viewModelScope)

        // Listen for Logout State Machine
        stateMachine.observeState().onEach {
            // LoggedOut dispatches Begun to the session machine, Error is passed on to
            // handleError, and every other state is ignored.
            when (it) {
                is LogoutState.LoggedOut ->
                    appStateMachine.dispatch(SessionState.Begun)
                is LogoutState.Error ->
                    handleError(it.throwable)
                else -> Unit
            }
        }.launchIn(viewModelScope)
    }

    /**
     * 終了イベント
     *
     * ログアウト後に遷移するプロセス確定の通知.
     */
    val logoutResult = appStateMachine.observeState().filter {
        // Other session states are dropped, and each ProcessState becomes one Event carrying Unit.
        it is SessionState2.LoginEffect.ProcessState
    }.map {
        Event(Unit)
    }.asLiveData(viewModelScope.coroutineContext)

    fun onClickConfirm() {
        viewModelScope.launch {
            // Attempts logout with PassCodeError as the reason.
            stateMachine.dispatch(LogoutResult.LogoutAttempt.Load(LogoutReason.PassCodeError))
        }
    }
}
