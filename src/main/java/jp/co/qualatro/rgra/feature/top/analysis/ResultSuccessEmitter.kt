/*
 * Maps each analysis state to a Boolean and forwards it downstream.
 */
package jp.co.qualatro.rgra.feature.top.analysis

import kotlinx.coroutines.flow.FlowCollector
import analysis.AnalysisTopState

class ResultSuccessEmitter(private val collector: FlowCollector<Boolean>) : FlowCollector<AnalysisTopState> {
    override suspend fun emit(value: AnalysisTopState) {
        // True only for Idle or WithReport.Reloading; any other state gives false.
        collector.emit(value is AnalysisTopState.Idle || value is AnalysisTopState.WithReport.Reloading)
    }
}
