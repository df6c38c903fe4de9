/*
 * Wraps an upstream flow so that each collection filters it through a new EntryEventCollector,
 * yielding only SuccessState values.
 */
package jp.co.qualatro.rgra.feature.top.deposit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EntryEventFlow(
    private val upstream: Flow<Any?>
): Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(EntryEventCollector(collector))
    }
}
