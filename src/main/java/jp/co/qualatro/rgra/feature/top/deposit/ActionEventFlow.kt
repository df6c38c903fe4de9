/*
 * Wraps an upstream flow so that each collection passes values through a new ActionEventCollector,
 * leaving only HeaderState.ErrorState values.
 */
package jp.co.qualatro.rgra.feature.top.deposit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ActionEventFlow(
    private val upstream: Flow<Any?>
): Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(ActionEventCollector(collector))
    }
}
