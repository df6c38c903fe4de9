/*
 * Presents a HeaderState flow as a Flow<Boolean>: each collect collects the source afresh through
 * a new MappedBooleanCollector tied to the caller's collector.
 */
package jp.co.qualatro.rgra.feature.top.deposit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.deposit.store.HeaderState

class MappedBooleanFlow(
    private val source: Flow<HeaderState>,
    private val model: DepositViewModel
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(MappedBooleanCollector(collector, model))
    }
}
