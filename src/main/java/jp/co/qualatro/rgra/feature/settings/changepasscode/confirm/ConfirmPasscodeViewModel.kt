/*
 * Drives the confirm step of a passcode change. It gets a ChangePassCodeStateMachine from factory
 * and stateHandle, starts it, and sends any error a state carries to handleError. Typed digits go
 * into passcodeText, and passcodeReady fires once four are present. saveNewPasscode then has
 * SaveNewPasscodeAction hash the text and dispatch it to the machine. A Done state becomes
 * successEvent, while onPasscodeChanged raises finishEvent.
 */
package jp.co.qualatro.rgra.feature.settings.changepasscode.confirm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.authflow.AppStateMachine
import app.changepasscode.ChangePassCodeState
import app.changepasscode.ChangePassCodeStateMachine
import app.di.modules.SimpleFactory
import app.dialog.Event
import app.dialog.FragmentStateMachineFactory
import app.dialog.HandleApiErrorViewModel
import app.statemachine.ErrorSource
import jp.co.qualatro.rgra.feature.settings.changepasscode.PasscodeInputState
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ConfirmPasscodeViewModel(
    appStateMachine: AppStateMachine,
    factory: SimpleFactory<ChangePassCodeStateMachine>,
    stateHandle: SavedStateHandle
) : HandleApiErrorViewModel(appStateMachine), PasscodeInputState {

    private val machineState = FragmentStateMachineFactory.createSavedIdStateMachine(
        factory,
        stateHandle
    )

    /**
     * Null until first set, and SaveNewPasscodeAction fails on null, so saving must come after
     * input.
     */
    override val passcodeText = MutableLiveData<String>()
    private val _finishEvent = MutableLiveData<Event<Unit>>()
    val finishEvent: LiveData<Event<Unit>>
        get() = _finishEvent

    // Emits once the full four-digit passcode has been entered
    val passcodeReady = passcodeText.asFlow()
        .filter { it.length == 4 }
        .map { Event(it) }
        .asLiveData(viewModelScope.coroutineContext)

    // Also used by SaveNewPasscodeAction
    internal val stateMachine: ChangePassCodeStateMachine
        get() = machineState.value

    /**
     * Built at construction, so it relies on machineState being declared above, since initializers
     * run in declaration order.
     */
    val successEvent = stateMachine.observeState()
        .filterIsInstance<ChangePassCodeState.Done>()
        .map { Event(Unit) }
        .asLiveData(viewModelScope.coroutineContext)

    init {
        // Launched as a coroutine, so init returns before initialize finishes.
        viewModelScope.launch {
            stateMachine.initialize()
        }

        stateMachine.observeState()
            .onEach {
                // Only ErrorSource states with a non-null error reach handleError.
                when (it) {
                    is ErrorSource -> it.error?.let(::handleError)
                    else -> Unit
                }
            }
            .launchIn(viewModelScope)
    }

    /** Saves the new passcode once the confirm screen has found both entries equal. */
    fun saveNewPasscode() {
        // Runs in viewModelScope, so it is cancelled if the ViewModel is cleared.
        viewModelScope.launch { SaveNewPasscodeAction(this@ConfirmPasscodeViewModel).run() }
    }

    override fun onPasscodeChanged() {
        _finishEvent.value = Event(Unit)
    }
}
