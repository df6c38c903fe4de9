package jp.co.qualatro.rgra.feature.phoneauth

import app.dialog.Event
import app.screen.PhoneAuthState2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 型変換
 *
 */
class StateToEventFlow(
    private val upstream: Flow<PhoneAuthState2>,
) : Flow<Event<Unit>> {

    /**
     * Every PhoneAuthState2 becomes one Event whatever its subtype, so any filtering has to happen
     * upstream.
     */
    override suspend fun collect(collector: FlowCollector<Event<Unit>>) {
        upstream.collect(StateToEventCollector(collector))
    }
}
