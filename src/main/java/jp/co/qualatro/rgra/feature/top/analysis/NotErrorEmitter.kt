/*
 * Maps each analysis state to a Boolean and forwards it.
 */
package jp.co.qualatro.rgra.feature.top.analysis

import kotlinx.coroutines.flow.FlowCollector
import analysis.AnalysisTopState

class NotErrorEmitter(private val collector: FlowCollector<Boolean>) : FlowCollector<AnalysisTopState> {
    override suspend fun emit(value: AnalysisTopState) {
        // True for every state except Initial.
        collector.emit(value !is AnalysisTopState.Initial)
    }
}
