package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ValidityFlow(
    private val upstream: Flow<Any>
) : Flow<Boolean> {
    /**
     * Each upstream value passes through ValidityCollector, so the flow emits false only for
     * ErrorWithAccounts list states.
     */
    override suspend fun collect(
        collector: FlowCollector<Boolean>
    ) = upstream

        .collect(
            ValidityCollector(
                collector = collector
            )
        )
}
