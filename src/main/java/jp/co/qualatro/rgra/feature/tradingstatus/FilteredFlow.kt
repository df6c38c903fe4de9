/*
 * Wraps a trading-status state flow so that collectors receive only Error states. Each call to
 * collect starts a new upstream collection through a collector that forwards Error values and
 * drops all others.
 */
package jp.co.qualatro.rgra.feature.tradingstatus

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tradingstatus.TradingStatusState

class FilteredFlow(
    private val upstream: Flow<TradingStatusState>
) : Flow<TradingStatusState> {

    override suspend fun collect(
        collector: FlowCollector<TradingStatusState>
    ) = upstream.collect(FilteredFlowCollector(collector))

    class FilteredFlowCollector(
        private val collector: FlowCollector<TradingStatusState>
    ) : FlowCollector<TradingStatusState> {

        override suspend fun emit(value: TradingStatusState) {
            when (value) {
                is TradingStatusState.Error -> collector.emit(value)
                else -> Unit
            }
        }
    }
}
