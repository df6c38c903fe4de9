/*
 * Reduces a stream of previous and current card state pairs to the error to show, or to null when
 * there is none.
 */
package jp.co.qualatro.rgra.feature.top.home

import app.async2.WithPrev
import app.card.CardState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ErrorFlow(
    private val upstream: Flow<WithPrev<CardState>>
) : Flow<Throwable?> {
  override suspend fun collect(collector: FlowCollector<Throwable?>) {
    upstream.collect(ErrorFlowCollector(collector))
  }
}
