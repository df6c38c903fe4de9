package jp.co.qualatro.rgra.feature.phoneauth

import app.dialog.Event
import app.screen.PhoneAuthState
import kotlinx.coroutines.flow.FlowCollector

/**
 * スマホ認証呼び出し待機(イベント)
 *
 */
class AuthCodeWaitingEventCollector(
    private val downstream: FlowCollector<Event<Unit>>,
) : FlowCollector<PhoneAuthState.TrxState.AuthCodeState.AuthCodeWaiting> {

    override suspend fun emit(value: PhoneAuthState.TrxState.AuthCodeState.AuthCodeWaiting) {
        // The waiting state's contents are ignored; only the fact that it arrived is passed on.
        downstream.emit(Event(Unit))
    }
}
