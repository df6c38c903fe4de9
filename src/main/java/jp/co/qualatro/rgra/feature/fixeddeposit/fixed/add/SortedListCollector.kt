/*
 * Sorts each list state's standard-interest items with the view model's DepositItemComparator and
 * emits the sorted list downstream.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add

import kotlinx.coroutines.flow.FlowCollector
import account.opening.FlowState

internal class SortedListCollector(
    private val collector: FlowCollector<Any>
) : FlowCollector<Any> {
    override suspend fun emit(
        value: Any
    ) {
        (value as FlowState.ListsState)

            .standardInterest

            .sortedWith(
                comparator = FixedDepositAddViewModel.ListMapFlow.DepositItemComparator()
            )

            .apply {
                // sortedWith returns a new list, so the state's own list keeps its order.
                collector.emit(
                    value = this
                )
            }
    }
}
