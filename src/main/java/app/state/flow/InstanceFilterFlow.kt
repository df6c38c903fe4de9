/*
 * Passes on only values that are SessionState2.LoginState and silently drops every other value,
 * null included. The wrapping collector checks each upstream value as it arrives, without
 * buffering.
 */
package app.state.flow

import app.authflow.SessionState2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InstanceFilterFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) =
        upstream.collect(InstanceFilterCollector(collector))

    class InstanceFilterCollector(
        private val downstream: FlowCollector<Any?>
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) =
            when (value) {
                is SessionState2.LoginState -> downstream.emit(value)
                else -> Unit
            }
    }
}
