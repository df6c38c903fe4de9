/*
 * Filters an Int flow down to values of zero or more by wrapping each downstream collector in one
 * that drops negatives.
 */
package jp.co.qualatro.rgra.feature.top.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NonNegativeFlow(
    private val source: Flow<Int>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) = source.collect(NonNegativeCollector(collector))

    class NonNegativeCollector(private val downstream: FlowCollector<Int>) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            // Zero passes through, while -1 is dropped with no emission.
            if (value >= 0) {
                downstream.emit(value)
            }
        }
    }
}
