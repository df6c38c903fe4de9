/*
 * Exposes an analysis-state flow as Booleans, true only for Idle or Reloading states, via
 * ResultSuccessEmitter.
 */
package jp.co.qualatro.rgra.feature.top.analysis

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import analysis.AnalysisTopState

class ResultSuccessFlow(private val flow: Flow<AnalysisTopState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(ResultSuccessEmitter(collector))
    }
}
