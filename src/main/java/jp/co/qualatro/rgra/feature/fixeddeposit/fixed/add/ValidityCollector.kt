package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add

import kotlinx.coroutines.flow.FlowCollector
import state.Listable

internal class ValidityCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Any> {
    /**
     * Emits true only for Done.Ready; any value that is not Listable.Done fails the cast and
     * throws.
     */
    override suspend fun emit(v: Any) = collector

        .emit(
            value = (v as Listable.Done)

                .let { value ->
                    value is Listable.Done.Ready
                }
        )
}
