/*
 * Extracts the withdrawal report from each successful analysis state and forwards it downstream;
 * any value that is not WithReport.Success makes the cast throw.
 */
package jp.co.qualatro.rgra.feature.top.analysis

import analysis.AnalysisTopState
import jp.co.qualatro.rgra.mpp.domain.WithdrawalReport
import kotlinx.coroutines.flow.FlowCollector

class DomainCollector<in T>(
    private val collector: FlowCollector<WithdrawalReport>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val report: WithdrawalReport =
            (value as AnalysisTopState.WithReport.Success).report
        collector.emit(report)
    }
}
