package jp.co.qualatro.rgra.feature.passcode

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps a String flow so collectors receive only values exactly four characters long; the root
 * flow is collected anew for each collect call.
 */
class FilteredPassCodeFlow(
    private val root: Flow<String>
) : Flow<String> {

    private class FilteredPassCodeCollector(private val collector: FlowCollector<String>) :
        FlowCollector<String> {

        // Only complete four-character pass codes are passed on.
        override suspend fun emit(value: String) {
            // For example, "12" and "12345" are dropped while "1234" is emitted.
            if (value.length == 4) collector.emit(value)
        }
    }

    override suspend fun collect(collector: FlowCollector<String>) {
        root.collect(FilteredPassCodeCollector(collector))
    }
}
