package jp.co.qualatro.rgra.feature.top.analysis

import jp.co.qualatro.rgra.mpp.domain.WithdrawalReport
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each report to whether it lists any categories (each holds both months' totals).
 */
class HasContentFlow(private val flow: Flow<WithdrawalReport>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(HasContentEmitter(collector))
    }
}
