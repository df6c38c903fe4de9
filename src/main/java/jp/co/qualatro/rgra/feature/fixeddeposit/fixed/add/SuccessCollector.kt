package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add

import kotlinx.coroutines.flow.FlowCollector
import account.opening.FlowState

internal class SuccessCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Any> {
    override suspend fun emit(
        value: Any
    ) {
        // Any value that is not FlowState.ListsState throws here; otherwise true is emitted.
        value as FlowState.ListsState

        collector.emit(

            value = true
        )
    }
}
