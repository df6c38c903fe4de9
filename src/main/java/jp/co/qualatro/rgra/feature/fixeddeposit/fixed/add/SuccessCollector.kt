package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add

import kotlinx.coroutines.flow.FlowCollector
import state.Listable

internal class SuccessCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Any> {
    override suspend fun emit(
        value: Any
    ) {
        // Only Listable.Done passes this cast, so only Done states produce true.
        val done = value as Listable.Done

        collector.emit(

            value = true
        )
    }
}
