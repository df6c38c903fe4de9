/*
 * Maps a CompleteState flow to a flow of Event<String> by collecting upstream through
 * CompleteStateEventCollector, giving one event per state in the same order.
 */
package jp.co.qualatro.rgra.feature.phoneauth

import app.dialog.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.screen.PhoneAuthState2

internal class CompleteStateEventFlow(
    private val upstream: Flow<PhoneAuthState2.TrxState.CompleteState>
): Flow<Event<String>> {
    override suspend fun collect(collector: FlowCollector<Event<String>>) {
        upstream.collect(CompleteStateEventCollector(
            collector
        ))
    }
}
