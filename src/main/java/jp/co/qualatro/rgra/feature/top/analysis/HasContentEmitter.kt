package jp.co.qualatro.rgra.feature.top.analysis

import jp.co.qualatro.rgra.mpp.domain.WithdrawalReport
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits one Boolean per report, with no de-duplication of repeated values.
 */
class HasContentEmitter(private val collector: FlowCollector<Boolean>) : FlowCollector<WithdrawalReport> {
    override suspend fun emit(value: WithdrawalReport) {
        // False only when the report lists no categories; each category holds both months' totals.
        collector.emit(
            value.categories.isNotEmpty()
        )
    }
}
