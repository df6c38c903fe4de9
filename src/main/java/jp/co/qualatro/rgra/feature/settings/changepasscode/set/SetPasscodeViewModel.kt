/*
 * Holds the passcode typed on the set-passcode screen and turns it into one-off events for the
 * fragment. Text written into passcodeText feeds passcodeState, which lets through only
 * four-character values. onPasscodeChanged raises a result event, and the fragment answers it by
 * finishing the activity.
 */
package jp.co.qualatro.rgra.feature.settings.changepasscode.set

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.authflow.AppStateMachine
import app.dialog.Event
import app.dialog.HandleApiErrorViewModel
import jp.co.qualatro.rgra.feature.settings.changepasscode.PasscodeInputState
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class SetPasscodeViewModel @ViewModelInject constructor(
    appStateMachine: AppStateMachine
) : HandleApiErrorViewModel(appStateMachine), PasscodeInputState {

    private val _passcodeState = MutableLiveData<String>()

    private val _resultEvents = MutableLiveData<Event<Unit>>()

    val resultEvents: LiveData<Event<Unit>>
        get() = _resultEvents

    /**
     * Exposes the mutable backing LiveData itself, so writes here are what passcodeState sees.
     */
    override val passcodeText: MutableLiveData<String>
        get() = _passcodeState

    override fun onPasscodeChanged() {
        _resultEvents.value = Event(Unit)
    }

    // Emits once all four digits have been entered.
    val passcodeState: LiveData<Event<String>> = _passcodeState.asFlow()
        .filter { it.length == 4 }
        .map { Event(it) }
        .asLiveData(viewModelScope.coroutineContext)
}
