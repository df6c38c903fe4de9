/*
 * Holds the availability read once from SavedStateHandle under keyAuthAvailability and two Event
 * signals shared by the activity and its fragments. The emit methods set private MutableLiveData
 * that is exposed read-only.
 */
package jp.co.qualatro.rgra.feature.phoneauth.unavailable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.dialog.Event
import jp.co.qualatro.rgra.common.util.PhoneAuthAvailability

class PhoneAuthUnavailableViewModel(stateHandle: SavedStateHandle) : ViewModel() {

    val availability = stateHandle.get<PhoneAuthAvailability>("keyAuthAvailability")

    private val _notRegistrationEvent = MutableLiveData<Event<Unit>>()
    val notRegistrationEvent: LiveData<Event<Unit>> get() = _notRegistrationEvent

    private val _finishEvent = MutableLiveData<Event<Unit>>()
    val finishEvent: LiveData<Event<Unit>> get() = _finishEvent

    fun emitNotRegistration() {
        // Setting value directly requires the main thread; a fresh Event wraps each emission.
        _notRegistrationEvent.value = Event(Unit)
    }

    fun emitFinish() {
        _finishEvent.value = Event(Unit)
    }

}
