/*
 * Extracts the Int half of each pair of state machine list and index from upstream, dropping the
 * list, through IndexFlowCollector.
 */
package jp.co.qualatro.rgra.feature.top.home

import app.card.flow.MyCardStateMachine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import search.SearchState

class IndexFlow(
    private val upstream: Flow<Pair<List<MyCardStateMachine<*, SearchState>>, Int>>
) : Flow<Int> {
  override suspend fun collect(collector: FlowCollector<Int>) {
    upstream.collect(IndexFlowCollector(collector))
  }
}
