/*
 * Runs the logout screen by linking a per-screen logout state machine (controller) to the app-wide
 * session state machine. Confirm sends a user logout. LoggedOut restarts the session, and Error
 * goes to handleError. The first ProcessState session state becomes a single event that closes the
 * screen, while isLoggingOut reports progress.
 */
package jp.co.qualatro.rgra.feature.settings.logout.logging_out

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.authflow.SessionState2 as AppState
import app.authflow.AppStateMachine
import app.authflow.SessionState
import app.dialog.Event
import app.dialog.HandleApiErrorViewModel
import app.di.modules.SimpleFactory
import app.logout.LogoutResult as LogoutAction
import app.logout.LogoutState
import app.logout.LogoutStateMachine
import jp.co.qualatro.rgra.mpp.domain.LogoutReason
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import java.util.UUID

internal class LoggingOutViewModel(
    private val store: SimpleFactory<LogoutStateMachine>,
    private val appStateMachine: AppStateMachine,
    private val savedState: SavedStateHandle
) : HandleApiErrorViewModel(appStateMachine) {

    /**
     * Built when isLoggingOut is initialized, before init runs. The key is the saved "test"
     * string, or else a fresh random UUID.
     */
    internal val controller by lazy {
        store.create(
            savedState.get<String>("test") ?: UUID.randomUUID().toString()
        )
    }

    /**
     * True only while the logout state is LoggingOut.
     */
    val isLoggingOut = controller.observeState()
        .map { it is LogoutState.LoggingOut }
        .asLiveData(viewModelScope.coroutineContext)

    val logoutResult: LiveData<Event<Unit>>

    init {
        // Runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            controller.initialize()
        }

        appStateMachine.observeState()
            .onEach {
                // Every InitContext session effect is answered with InitPending.
                if (it is AppState.LoginEffect.InitContext) {
                    appStateMachine.dispatch(SessionState.InitResult.InitPending)
                }
            }
            .launchIn(viewModelScope)

        controller.observeState()
            .onEach {
                // Other logout states are ignored here.
                if (it is LogoutState.LoggedOut) {
                    appStateMachine.dispatch(SessionState.Begun)
                } else if (it is LogoutState.Error) {
                    handleError(it.throwable)
                }
            }
            .launchIn(viewModelScope)

        // The first ProcessState (the session begun again) becomes the one Event that leaves the screen; the
        // state's own content is dropped.
        logoutResult = appStateMachine.observeState()
            .filterIsInstance<AppState.LoginEffect.ProcessState>()
            .take(1)
            .map { Event(Unit) }
            .asLiveData(viewModelScope.coroutineContext)
    }

    /**
     * RetryLogoutCoroutine sends Retry with the same ByUser reason.
     */
    fun onClickConfirm() {
        viewModelScope.launch {
            controller.dispatch(LogoutAction.LogoutAttempt.Load(LogoutReason.ByUser))
        }
    }
}
