package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add

import kotlinx.coroutines.flow.FlowCollector
import account.opening.FlowState

internal class SuccessCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Any> {
    override suspend fun emit(
        value: Any
    ) {
        // Only Listable.Done passes this cast, so only Done states produce true.
        val done = value as FlowState.ListsState

        collector.emit(

            value = true
        )
    }
}
