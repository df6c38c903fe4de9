/*
 * Forwards to the wrapped collector only values that are HeaderState.ErrorState, and drops every
 * other upstream value, null included.
 */
package jp.co.qualatro.rgra.feature.top.deposit

import kotlinx.coroutines.flow.FlowCollector
import app.deposit.store.HeaderState

@Suppress("UNCHECKED_CAST")
internal class ActionEventCollector(
    private val downstream: FlowCollector<Any?>
): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is HeaderState.ErrorState) {
            downstream.emit(value)
        }
    }
}
