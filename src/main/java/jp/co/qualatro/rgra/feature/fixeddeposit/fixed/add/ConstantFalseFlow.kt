/*
 * Turns each upstream value into false through ConstantFalseCollector. If the upstream emits
 * anything other than FlowState.Done, collection fails.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConstantFalseFlow internal constructor(
    private val upstream: Flow<Any>
) : Flow<Boolean> {

    override suspend fun collect(
        collector: FlowCollector<Boolean>

    ) = upstream

        .collect(
            collector = ConstantFalseCollector(

                collector = collector
            )
        )
}
