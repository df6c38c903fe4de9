/*
 * Wraps an upstream flow so that each collection filters it through a new ChangeEventCollector,
 * yielding only HeaderState.InfoState values.
 */
package jp.co.qualatro.rgra.feature.top.deposit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ChangeEventFlow(
    private val upstream: Flow<Any?>
): Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(ChangeEventCollector(collector))
    }
}
