/*
 * Turns each incoming CompleteState into an Event carrying its trxId; any other value makes the
 * cast throw ClassCastException.
 */
package jp.co.qualatro.rgra.feature.phoneauth

import app.dialog.Event
import kotlinx.coroutines.flow.FlowCollector
import app.screen.PhoneAuthState2

internal class CompleteStateEventCollector<T>(
    private val collector: FlowCollector<Event<String>>
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        val v = value as PhoneAuthState2.TrxState.CompleteState

        collector.emit(Event(v.trxId))
    }
}
