package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add

import kotlinx.coroutines.flow.FlowCollector
import state.Listable

internal class ConstantFalseCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Any> {
    override suspend fun emit(
        value: Any
    ) {
        // Any value that is not Listable.Inquiry throws here; otherwise false is emitted.
        val inquiry = value as Listable.Inquiry

        collector.emit(

            value = false
        )
    }
}
