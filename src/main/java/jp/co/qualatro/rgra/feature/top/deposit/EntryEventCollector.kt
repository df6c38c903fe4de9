/*
 * Forwards only HeaderState.InfoState.SuccessState values downstream, and drops other InfoState
 * kinds, error states and null.
 */
package jp.co.qualatro.rgra.feature.top.deposit

import kotlinx.coroutines.flow.FlowCollector
import app.deposit.store.HeaderState

@Suppress("UNCHECKED_CAST")
internal class EntryEventCollector(
    private val downstream: FlowCollector<Any?>
): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is HeaderState.InfoState.SuccessState) {
            downstream.emit(value)
        }
    }
}
