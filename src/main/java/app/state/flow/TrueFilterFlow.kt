/*
 * Forwards only true values from the upstream Boolean flow and drops every false, so the collector
 * sees only the moments the condition holds, checked one value at a time.
 */
package app.state.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TrueFilterFlow(
    private val upstream: Flow<Boolean>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        upstream.collect(TrueFilterCollector(collector))

    class TrueFilterCollector(
        private val downstream: FlowCollector<Boolean>,
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) =
            when {
                value -> downstream.emit(value)
                else -> Unit
            }
    }
}
