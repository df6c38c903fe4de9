/*
 * Wraps an upstream flow so that each collection filters it through a new DeltaEventCollector,
 * yielding only HeaderState.InfoState values.
 */
package jp.co.qualatro.rgra.feature.top.deposit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DeltaEventFlow(
    private val upstream: Flow<Any?>
): Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(DeltaEventCollector(collector))
    }
}
