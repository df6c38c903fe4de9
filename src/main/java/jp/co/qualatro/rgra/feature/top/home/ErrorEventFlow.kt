/*
 * Turns each upstream card state into an Event carrying its error state, with
 * ErrorEventFlowCollector doing the per-value work.
 */
package jp.co.qualatro.rgra.feature.top.home

import app.card.CardState
import app.dialog.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ErrorEventFlow(private val upstream: Flow<CardState>) : Flow<Event<CardState.ErrorState>> {
  override suspend fun collect(
      collector: FlowCollector<Event<CardState.ErrorState>>
  ) {
    upstream.collect(ErrorEventFlowCollector(collector))
  }
}
