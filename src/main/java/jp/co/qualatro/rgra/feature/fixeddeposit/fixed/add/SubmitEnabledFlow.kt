/*
 * A boolean flow over an untyped upstream. Each value passes through SubmitEnabledCollector, which
 * gives true only for the idle or loading states.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SubmitEnabledFlow(
    private val upstream: Flow<Any>
) : Flow<Boolean> {
    override suspend fun collect(
        collector: FlowCollector<Boolean>
    ) = upstream

        .collect(
            SubmitEnabledCollector(
                collector = collector
            )
        )
}
