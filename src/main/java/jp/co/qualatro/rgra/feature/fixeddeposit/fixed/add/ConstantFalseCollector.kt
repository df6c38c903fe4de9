package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add

import kotlinx.coroutines.flow.FlowCollector
import account.opening.FlowState

internal class ConstantFalseCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Any> {
    override suspend fun emit(
        value: Any
    ) {
        // Any value that is not FlowState.Done throws here; otherwise false is emitted.
        value as FlowState.Done

        collector.emit(

            value = false
        )
    }
}
