/*
 * Drives a passcode verification screen by turning a saved-id PassCodeStateMachine's state stream
 * into LiveData for remaining attempts, invalid-passcode, locked and success events. Typed text
 * goes into passcodeInput, and PassCodeFlowMapper turns it into a flow whose emissions each call
 * collectPassCode. The init block starts the machine and sends every state to collectStateMachine.
 */
package jp.co.qualatro.rgra.feature.settings.changepasscode.verify

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.auth.AuthState
import app.auth.PassCodeStateMachine
import app.authflow.AppStateMachine
import app.di.modules.SimpleFactory
import app.dialog.Event
import app.dialog.HandleApiErrorViewModel
import app.dialog.createSavedIdStateMachine
import jp.co.qualatro.rgra.feature.settings.changepasscode.PasscodeInputState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class VerifyPasscodeViewModel(
    internal val appStateMachine: AppStateMachine,
    factory: SimpleFactory<PassCodeStateMachine>,
    stateHandle: SavedStateHandle
) : HandleApiErrorViewModel(appStateMachine), PasscodeInputState {

    private val repositoryLazy = createSavedIdStateMachine(factory, stateHandle)
    /**
     * Resolved on first access, which happens while the property initializers below build their
     * flows.
     */
    internal val repository by repositoryLazy

    private val passcodeInput = MutableLiveData<String>()

    override val passcodeText: MutableLiveData<String> get() = passcodeInput

    /**
     * Locked states are skipped, so no count is emitted on lock; distinctUntilChanged turns left
     * values 3, 3, 2 into 3, 2.
     */
    val remainingAttempts: LiveData<Int> = repository.observeState()
        .filterNot { it is AuthState.Locked }
        .map { it.left }
        .distinctUntilChanged()
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Both an invalid passcode and a return to Initial clear the typed text before emitting a
     * one-shot event.
     */
    val invalidPasscodeResult: LiveData<Event<Unit>> = repository.observeState()
        .filter { it is AuthState.AttemptError.InvalidPassCode || it is AuthState.Initial }
        .onEach { passcodeInput.value = "" }
        .map { Event(Unit) }
        .asLiveData(viewModelScope.coroutineContext)

    private val successEventData = MutableLiveData<Event<Unit>>()

    val successEvent: LiveData<Event<Unit>> get() = successEventData

    val lockedEvent: LiveData<Event<Unit>> = repository.observeState()
        .filterIsInstance<AuthState.Locked>()
        .map { Event(Unit) }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Runs after the property initializers, so the LiveData flows above already exist.
     */
    init {
        viewModelScope.launch { repository.initialize() }

        PassCodeFlowMapper(passcodeInput.asFlow())
            .onEach { collectPassCode() }
            .launchIn(viewModelScope)

        repository.observeState()
            .onEach { collectStateMachine(it) }
            .launchIn(viewModelScope)
    }

    /**
     * Only fires successEvent.
     */
    override fun onPasscodeChanged() {
        successEventData.value = Event(Unit)
    }
}
