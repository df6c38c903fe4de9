/*
 * Each emission triggers navigation through the fragment's router; the emitted value is ignored.
 */
package app.deposit.collectors

import jp.co.qualatro.rgra.feature.top.deposit.DepositFragment
import kotlinx.coroutines.flow.FlowCollector

class NavigationCollector(val fr: DepositFragment) : FlowCollector<Any?>
{
    override suspend fun emit(value: Any?)
    {
        fr.getRouter().navigate( fr.M0() )
    }
}
