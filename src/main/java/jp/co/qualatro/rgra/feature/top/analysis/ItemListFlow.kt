/*
 * Wraps a report flow so that collecting it yields each report's category list through
 * ItemListEmitter.
 */
package jp.co.qualatro.rgra.feature.top.analysis

import jp.co.qualatro.rgra.mpp.domain.WithdrawalCategoryInfo
import jp.co.qualatro.rgra.mpp.domain.WithdrawalReport
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ItemListFlow(private val flow: Flow<WithdrawalReport>) : Flow<List<WithdrawalCategoryInfo>> {
    override suspend fun collect(collector: FlowCollector<List<WithdrawalCategoryInfo>>) {
        // Every collect re-collects upstream with a fresh emitter.
        flow.collect(ItemListEmitter(collector))
    }
}
