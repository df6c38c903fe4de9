/*
 * Turns each upstream card state into a pair of the list returned by the view model's updateCards
 * and the index of the first entry needing init, through PairFlowCollector.
 */
package jp.co.qualatro.rgra.feature.top.home

import app.card.CardState
import app.card.flow.MyCardStateMachine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PairFlow(
    private val upstream: Flow<CardState>,
    private val model: HomeViewModel
) : Flow<Pair<List<MyCardStateMachine<*, *>>, Int>> {
  override suspend fun collect(
      collector: FlowCollector<Pair<List<MyCardStateMachine<*, *>>, Int>>
  ) {
    upstream.collect(PairFlowCollector(collector, model))
  }
}
