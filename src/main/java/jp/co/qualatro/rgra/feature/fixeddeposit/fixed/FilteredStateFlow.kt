/*
 * Wraps a flow so that its collectors receive only ErrorSource values; every other value is
 * dropped as it is emitted.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.statemachine.ErrorSource

class FilteredStateFlow(private val source: Flow<Any?>) : Flow<Any?> {
    class FilteredStateCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Matching values go through in their original order, because nothing is buffered.
            if (value is ErrorSource) collector.emit(value)
        }
    }

    override suspend fun collect(collector: FlowCollector<Any?>) =
        source.collect(FilteredStateCollector(collector))
}
