/*
 * Flow that passes on only the ErrorSource values from an untyped upstream flow and drops every
 * other value.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.statemachine.ErrorSource

class FilteredStateFlow(
    private val upstream: Flow<*>,
) : Flow<ErrorSource> {
    /**
     * Wraps the downstream collector, type-checks each upstream value and forwards only
     * ErrorSource instances.
     */
    private class FilteredStateCollector(
        private val downstream: FlowCollector<ErrorSource>,
    ) : FlowCollector<Any?> {

        override suspend fun emit(
            value: Any?,
        ) {
            if (value is ErrorSource) {
                downstream.emit(value)
            }
        }
    }

    override suspend fun collect(
        collector: FlowCollector<ErrorSource>,
    ) {
        // Each collect call collects upstream again through a new filtering wrapper, so no values
        // are held between collectors.
        upstream.collect(FilteredStateCollector(collector))
    }
}
