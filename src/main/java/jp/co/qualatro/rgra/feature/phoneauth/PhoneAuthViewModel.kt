package jp.co.qualatro.rgra.feature.phoneauth

import androidx.lifecycle.ViewModel
import app.dialog.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Any Flow element type fits; mapping is lazy, so nothing runs until collected.
 */
class PhoneAuthViewModel(phoneAuthResult: Flow<*>) : ViewModel() {

    // Turns every upstream emission into a one-shot event without payload
    val completedEvent: Flow<Event<Unit>> = phoneAuthResult.map { Event(Unit) }
}
