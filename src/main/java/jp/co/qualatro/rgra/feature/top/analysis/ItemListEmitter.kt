/*
 * Passes each withdrawal report's category list downstream unchanged, one list per report.
 */
package jp.co.qualatro.rgra.feature.top.analysis

import jp.co.qualatro.rgra.mpp.domain.WithdrawalCategoryInfo
import jp.co.qualatro.rgra.mpp.domain.WithdrawalReport
import kotlinx.coroutines.flow.FlowCollector

class ItemListEmitter(
    private val collector: FlowCollector<List<WithdrawalCategoryInfo>>,
) : FlowCollector<WithdrawalReport> {
    override suspend fun emit(value: WithdrawalReport) {
        // Empty category lists are forwarded too, not skipped.
        collector.emit(value.categories)
    }
}
