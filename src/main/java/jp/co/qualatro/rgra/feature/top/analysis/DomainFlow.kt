/*
 * Exposes a flow of analysis states as a flow of withdrawal reports by routing each upstream value
 * through a DomainCollector.
 */
package jp.co.qualatro.rgra.feature.top.analysis

import analysis.AnalysisTopState
import jp.co.qualatro.rgra.mpp.domain.WithdrawalReport
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DomainFlow(
    private val upstream: Flow<AnalysisTopState>
) : Flow<WithdrawalReport> {
    override suspend fun collect(collector: FlowCollector<WithdrawalReport>) {
        upstream.collect(DomainCollector(collector))
    }
}
