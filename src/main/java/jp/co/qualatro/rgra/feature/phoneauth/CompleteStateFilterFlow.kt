/*
 * Narrows a PhoneAuthState2 flow to its CompleteState values by collecting upstream through
 * CompleteStateFilterCollector; the results are typed as Any.
 */
package jp.co.qualatro.rgra.feature.phoneauth

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.screen.PhoneAuthState2

internal class CompleteStateFilterFlow(
    private val upstream: Flow<PhoneAuthState2>
): Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(CompleteStateFilterCollector(
            collector
        ))
    }
}
