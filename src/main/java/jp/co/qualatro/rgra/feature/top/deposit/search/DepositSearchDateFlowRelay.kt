/*
 * Collects every nullable date from the flow with a DepositSearchDatePickerCollector bound to the
 * fragment, suspending until collection ends or is cancelled.
 */
package jp.co.qualatro.rgra.feature.top.deposit.search

import kotlinx.coroutines.flow.Flow

class DepositSearchDateFlowRelay(
    private val flow: Flow<Long?>,
    private val fragment: DepositSearchFragment,
) {
    suspend operator fun invoke(): Unit = flow.collect(
        DepositSearchDatePickerCollector(fragment)
    )
}
