/*
 * Exposes a report flow as nullable chart configurations; each collect re-collects upstream and
 * runs buildChartData once per report.
 */
package jp.co.qualatro.rgra.feature.top.analysis

import app.chart.LineChartConfig
import jp.co.qualatro.rgra.mpp.domain.WithdrawalReport
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProcessedResultFlow(
    private val flow: Flow<WithdrawalReport>,
    private val model: AnalysisTopViewModel,
) : Flow<LineChartConfig?> {
    override suspend fun collect(collector: FlowCollector<LineChartConfig?>) {
        // The same model instance serves every collection.
        flow.collect(ProcessedResultEmitter(collector, model))
    }
}
