/*
 * Emits true for every upstream value through SuccessCollector. Any value that is not
 * FlowState.ListsState throws and ends collection.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SuccessFlow(
    private val upstream: Flow<Any>
) : Flow<Boolean> {

    override suspend fun collect(
        collector: FlowCollector<Boolean>
    ) = upstream.collect(
        collector = SuccessCollector(
            collector = collector
        )
    )
}
