/*
 * Passes HeaderState.InfoState values, subtypes included, to the downstream collector and drops
 * every other value, including null.
 */
package jp.co.qualatro.rgra.feature.top.deposit

import kotlinx.coroutines.flow.FlowCollector
import app.deposit.store.HeaderState

@Suppress("UNCHECKED_CAST")
internal class StateEventCollector(
    private val downstream: FlowCollector<Any?>
): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is HeaderState.InfoState) downstream.emit(value)
    }
}
