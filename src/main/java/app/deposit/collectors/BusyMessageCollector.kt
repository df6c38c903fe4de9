/*
 * Shows each emitted text in the fragment's busy popup, anchored at the balance update date view.
 */
package app.deposit.collectors

import jp.co.qualatro.rgra.feature.top.deposit.DepositFragment
import kotlinx.coroutines.flow.FlowCollector

class BusyMessageCollector(val fr: DepositFragment) : FlowCollector<Any?>
{
    override suspend fun emit(value: Any?)
    {
        // A null or non-String value throws here.
        val txt = value as String
        val popup = fr.getBusyPopup()
        popup.setMessage(txt)
        popup.show( fr.getBinding().balanceUpdateDate )
    }
}
