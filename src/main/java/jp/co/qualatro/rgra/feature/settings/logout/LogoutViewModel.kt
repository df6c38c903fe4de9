/*
 * Wraps the logout state machine, created through the saved state handle, and turns dialog actions
 * into one-shot events. fireLogout and fireDismiss post Events that LogoutActivity consumes. The
 * logout itself runs only when the activity calls startLogout after cancelling notifications.
 */
package jp.co.qualatro.rgra.feature.settings.logout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.authflow.AppStateMachine
import app.dialog.Event
import app.dialog.FragmentStateMachineFactory
import app.di.modules.SimpleFactory
import app.logout.LogoutState
import app.logout.LogoutStateMachine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class LogoutViewModel(
    stateMachineFactory: SimpleFactory<LogoutStateMachine>,
    internal val appStateMachine: AppStateMachine,
    stateHandle: SavedStateHandle
) : ViewModel() {

    private val state =
        FragmentStateMachineFactory.createSavedIdStateMachine(stateMachineFactory, stateHandle)

    init {
        state.value.observeState()
            .map { it is LogoutState.LoggingOut }
            .asLiveData(viewModelScope.coroutineContext)
    }

    private val _logoutEvent = MutableLiveData<Event<Unit>>()
    val logoutEvent: LiveData<Event<Unit>>
        get() = _logoutEvent

    private val _dismissEvent = MutableLiveData<Event<Unit>>()
    val dismissEvent: LiveData<Event<Unit>>
        get() = _dismissEvent

    /**
     * Sets the value directly, so this must be called on the main thread.
     */
    fun fireDismiss() {
        _dismissEvent.value = Event(Unit)
    }

    fun fireLogout() {
        _logoutEvent.value = Event(Unit)
    }

    internal fun startLogout() {
        // Runs in viewModelScope, so the logout is cancelled if this ViewModel is cleared before
        // it finishes.
        viewModelScope.launch {
            executeLogout()
        }
    }
}
