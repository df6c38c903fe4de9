/*
 * Turns analysis states into Booleans by collecting upstream through the view model's
 * ActiveStateCollector.
 */
package jp.co.qualatro.rgra.feature.top.analysis

import analysis.AnalysisTopState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ModelAwareFlow(
    private val flow: Flow<AnalysisTopState>,
    private val model: AnalysisTopViewModel,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // The collector gets both the downstream collector and the model.
        flow.collect(AnalysisTopViewModel.ActiveStateCollector(collector, model))
    }
}
