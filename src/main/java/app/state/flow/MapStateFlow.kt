/*
 * Turns each upstream value into a Boolean through mapper. Each value must already be a
 * SessionState2.LoginState, such as the output of InstanceFilterFlow; the collector casts each
 * value before mapping it.
 */
package app.state.flow

import app.authflow.SessionState2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapStateFlow(
    private val upstream: Flow<Any?>,
    private val mapper: (SessionState2.LoginState) -> Boolean
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        upstream.collect(MapStateCollector(collector, mapper))

    class MapStateCollector(
        private val downstream: FlowCollector<Boolean>,
        private val mapper: (SessionState2.LoginState) -> Boolean
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // The cast also smart-casts value for the mapper call below; a value of any other
            // type, or null, throws here and ends collection.
            @Suppress("UNCHECKED_CAST")
            value as SessionState2.LoginState
            downstream.emit(value.let(mapper))
        }
    }
}
