/*
 * Backs the password-change screen by driving a PasswordResetMachine and turning its states into
 * LiveData for the UI. The machine is restored through the saved state handle, initialized in a
 * coroutine on construction, and fed submit or retry events from UI calls. Loading, success and
 * error output are all derived from the machine's state flow. Reset-request and back events are
 * raised directly, without touching the machine.
 */
package jp.co.qualatro.rgra.feature.changepassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.authflow.AppStateMachine
import app.dialog.Event
import app.dialog.FragmentStateMachineFactory
import app.dialog.HandleApiErrorViewModel
import app.di.modules.SimpleFactory
import app.securitypassword.PasswordResetMachine
import app.securitypassword.ResetEvent
import app.securitypassword.ResetState
import app.statemachine.ErrorSource
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ChangePasswordViewModel(
        appStateMachine: AppStateMachine,
        stateMachineFactory: SimpleFactory<PasswordResetMachine>,
        stateHandle: SavedStateHandle
): HandleApiErrorViewModel(appStateMachine) {

    /**
     * Emits true for MODAL and false for PUSH; while the saved key holds no value, nothing is
     * emitted.
     */
    val isNotPushTransition: LiveData<Boolean> = Transformations.map(
            stateHandle.getLiveData<TransitionType>("keyTypeTransition")) { type ->
        when (type) {
            TransitionType.PUSH -> false
            TransitionType.MODAL -> true
        }
    }

    internal val stateMachine: PasswordResetMachine by FragmentStateMachineFactory
            .createSavedIdStateMachine(stateMachineFactory, stateHandle)

    private val _resetPasswordEvent = MutableLiveData<Event<Unit>>()
    val resetPasswordEvent: LiveData<Event<Unit>> get() = _resetPasswordEvent

    private val _backEvent = MutableLiveData<Event<Unit>>()
    val backEvent: LiveData<Event<Unit>> get() = _backEvent

    /**
     * True only while the machine is in SubmittingState, false for every other state.
     */
    val isLoading: LiveData<Boolean> = stateMachine.observeState()
            .map { it is ResetState.SubmittingState }
            .asLiveData(viewModelScope.coroutineContext)

    /**
     * Wraps each SuccessState in a fresh Event so the one-shot success handling fires once per
     * success.
     */
    val successEvent: LiveData<Event<Unit>> = stateMachine.observeState()
            .filterIsInstance<ResetState.SuccessState>()
            .map { Event(Unit) }
            .asLiveData(viewModelScope.coroutineContext)

    init {
        viewModelScope.launch {
            stateMachine.initialize()
        }

        stateMachine.observeState()
                .onEach { state ->
                    if (state is ErrorSource) {
                        // Only states implementing ErrorSource with a non-null error reach the
                        // inherited error handler.
                        state.error?.let(::handleError)
                    }
                }
                .launchIn(viewModelScope)
    }

    /**
     * Only raises the UI event; the machine is not asked to submit until onConfirmResetPassword is
     * called.
     */
    fun onResetPasswordRequested() {
        _resetPasswordEvent.value = Event(Unit)
    }

    fun onConfirmResetPassword() {
        viewModelScope.launch {
            stateMachine.dispatch(ResetEvent.ResetInput.SubmitEvent)
        }
    }

    fun retry() {
        viewModelScope.launch {
            stateMachine.dispatch(ResetEvent.ResetInput.RetryEvent)
        }
    }

    fun onBackPressed() {
        _backEvent.value = Event(Unit)
    }

}
