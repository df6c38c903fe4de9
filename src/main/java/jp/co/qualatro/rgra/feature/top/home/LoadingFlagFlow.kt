/*
 * Turns each upstream card state into a loading flag using LoadingFlagFlowCollector.
 */
package jp.co.qualatro.rgra.feature.top.home

import app.card.CardState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadingFlagFlow(
    private val upstream: Flow<CardState>
) : Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    upstream.collect(LoadingFlagFlowCollector(collector))
  }
}
