/*
 * Each emission calls runWithPushTransition with the fragment's K0() and a fresh
 * AccountAuthLoadingObserver for the fragment; the emitted value is ignored.
 */
package app.deposit.collectors

import jp.co.qualatro.rgra.common.extension.runWithPushTransition
import jp.co.qualatro.rgra.feature.top.deposit.DepositFragment
import kotlinx.coroutines.flow.FlowCollector

class PushTransitionCollector(val fr: DepositFragment) : FlowCollector<Any?>
{
    override suspend fun emit(value: Any?)
    {
        runWithPushTransition(fr.K0(),
            AccountAuthLoadingObserver(fr))
    }
}
