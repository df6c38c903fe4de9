package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add

import account.opening.FlowState
import jp.co.qualatro.rgra.mpp.domain.InterestRate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal object FixedDepositAddViewModel {

    /**
     * Re-emits every upstream list sorted by rate, lowest first; each collection collects upstream
     * again.
     */
    class ListMapFlow(private val upstream: Flow<List<InterestRate>>) : Flow<List<InterestRate>> {

        override suspend fun collect(collector: FlowCollector<List<InterestRate>>) {
            upstream.collect(SortedListCollector(collector))
        }

        class SortedListCollector(private val collector: FlowCollector<List<InterestRate>>) : FlowCollector<List<InterestRate>> {

            override suspend fun emit(value: List<InterestRate>) {
                // sortedWith returns a new sorted list and is stable, so equal rates keep their
                // upstream order.
                collector.emit(value.sortedWith(DepositItemComparator()))
            }
        }

        class DepositItemComparator : Comparator<InterestRate> {
            override fun compare(o1: InterestRate, o2: InterestRate): Int {
                return compareValues(o1.rate, o2.rate)
            }
        }
    }

    /**
     * Maps each state to the index size / 2 - 1 of its standardInterest list.
     */
    class MiddleIndexFlow(private val upstream: Flow<FlowState.ListsState>) : Flow<Int> {

        override suspend fun collect(collector: FlowCollector<Int>) {
            upstream.collect(MiddleIndexCollector(collector))
        }

        class MiddleIndexCollector(private val collector: FlowCollector<Int>) : FlowCollector<FlowState.ListsState> {

            override suspend fun emit(value: FlowState.ListsState) {
                // index just below the middle of the list
                val index = (value.standardInterest.size / 2) - 1
                collector.emit(index)
            }
        }
    }
}
