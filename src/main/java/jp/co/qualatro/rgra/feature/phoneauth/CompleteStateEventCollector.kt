package jp.co.qualatro.rgra.feature.phoneauth

import app.dialog.Event
import kotlinx.coroutines.flow.FlowCollector
import state.PhoneAuthState

internal class CompleteStateEventCollector<T>(
    private val collector: FlowCollector<Event<String>>
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any value that is not a CompleteState makes this cast throw.
        val v = value as PhoneAuthState.TrxState.CompleteState

        collector.emit(Event(v.trxId))
    }
}
