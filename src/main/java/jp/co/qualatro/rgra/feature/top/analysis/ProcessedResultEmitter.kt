/*
 * Converts each report into chart configuration via the view model's buildChartData and forwards
 * it.
 */
package jp.co.qualatro.rgra.feature.top.analysis

import app.chart.LineChartConfig
import jp.co.qualatro.rgra.mpp.domain.WithdrawalReport
import kotlinx.coroutines.flow.FlowCollector

class ProcessedResultEmitter(
    private val collector: FlowCollector<LineChartConfig?>,
    private val model: AnalysisTopViewModel,
) : FlowCollector<WithdrawalReport> {
    override suspend fun emit(value: WithdrawalReport) {
        // A null result is forwarded as is.
        collector.emit(model.buildChartData(value))
    }
}
