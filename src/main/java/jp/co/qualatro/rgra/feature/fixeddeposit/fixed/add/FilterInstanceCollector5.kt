package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add

import account.opening.FlowState
import kotlinx.coroutines.flow.FlowCollector

class FilterInstanceCollector5(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    // Passes on only values of the wanted subtype.
    suspend override fun emit(value: Any?) {
        // Null fails this check, so nulls are dropped along with non-Data states.
        if (value is FlowState.ListsState) {
            downstream.emit(value)
        }
    }
}
