/*
 * Wraps a source flow. Each collect starts a new collection of the source, with the collector
 * wrapped in a length filter. For example, "123" and "12345" are dropped and "1234" reaches the
 * downstream collector.
 */
package jp.co.qualatro.rgra.feature.settings.changepasscode.verify

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only passcodes that are four characters long.
class PassCodeFlowMapper(private val source: Flow<String>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(PassCodeLengthFilter(collector))
    }

    class PassCodeLengthFilter(private val downstream: FlowCollector<String>) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            if (value.length == 4) {
                downstream.emit(value)
            }
        }
    }
}
