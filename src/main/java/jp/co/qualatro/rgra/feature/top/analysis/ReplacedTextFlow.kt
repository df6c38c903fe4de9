/*
 * Exposes a report flow as advice strings whose regex matches ReplacedTextEmitter rewrites with
 * the view model's transform.
 */
package jp.co.qualatro.rgra.feature.top.analysis

import jp.co.qualatro.rgra.mpp.domain.WithdrawalReport
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReplacedTextFlow(private val flow: Flow<WithdrawalReport>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(ReplacedTextEmitter(collector))
    }
}
