/*
 * Forwards only the second element of each pair and ignores the state machine list.
 */
package jp.co.qualatro.rgra.feature.top.home

import app.card.flow.MyCardStateMachine
import kotlinx.coroutines.flow.FlowCollector
import search.SearchState

class IndexFlowCollector(private val collector: FlowCollector<Int>) :
    FlowCollector<Pair<List<MyCardStateMachine<*, SearchState>>, Int>> {
  override suspend fun emit(
      value: Pair<List<MyCardStateMachine<*, SearchState>>, Int>
  ) {

    // The value is forwarded as is, with no range check.
    collector.emit(value.second)
  }
}
