/*
 * Turns each AuthCodeWaiting state it receives into an Event of Unit for the downstream collector,
 * so the state's contents are dropped.
 */
package jp.co.qualatro.rgra.feature.phoneauth

import app.dialog.Event
import app.screen.PhoneAuthState2
import kotlinx.coroutines.flow.FlowCollector

/**
 * スマホ認証呼び出し待機(イベント)
 *
 */
class AuthCodeWaitingEventCollector(
    private val downstream: FlowCollector<Event<Unit>>,
) : FlowCollector<PhoneAuthState2.TrxState.AuthCodeState.AuthCodeWaiting> {

    override suspend fun emit(value: PhoneAuthState2.TrxState.AuthCodeState.AuthCodeWaiting) {
        // A new Event is built per emission, so two equal waiting states still produce two events.
        downstream.emit(Event(Unit))
    }
}
