/*
 * Maps every PhoneAuthState2, of any subtype, to a new Event of Unit for the downstream collector,
 * discarding the state.
 */
package jp.co.qualatro.rgra.feature.phoneauth

import app.dialog.Event
import app.screen.PhoneAuthState2
import kotlinx.coroutines.flow.FlowCollector

/**
 * 型変換
 *
 */
class StateToEventCollector(
    private val downstream: FlowCollector<Event<Unit>>,
) : FlowCollector<PhoneAuthState2> {
    override suspend fun emit(value: PhoneAuthState2) {
        // No check on the state's type is made.
        downstream.emit(Event(Unit))
    }
}
