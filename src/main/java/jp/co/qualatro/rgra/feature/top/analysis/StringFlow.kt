/*
 * Maps a flow of withdrawal reports to formatted yen strings by collecting the upstream through a
 * FormattedStringCollector.
 */
package jp.co.qualatro.rgra.feature.top.analysis

import jp.co.qualatro.rgra.mpp.domain.WithdrawalReport
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringFlow(
    private val upstream: Flow<WithdrawalReport>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(FormattedStringCollector(collector))
    }
}
