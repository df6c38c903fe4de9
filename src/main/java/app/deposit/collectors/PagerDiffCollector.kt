/*
 * Applies each emitted diff result to the fragment's pager adapter and refreshes its pages, then
 * checks the view model's current page.
 */
package app.deposit.collectors

import androidx.recyclerview.widget.DiffUtil
import jp.co.qualatro.rgra.feature.top.deposit.DepositFragment
import kotlinx.coroutines.flow.FlowCollector

class PagerDiffCollector(val fr: DepositFragment) : FlowCollector<Any?>
{
    override suspend fun emit(value: Any?)
    {
        val dt = value as DiffUtil.DiffResult
        dt.dispatchUpdatesTo( fr.getPagerAdapter() )
        fr.getPagerAdapter().refreshPages()

        val currentPage = fr.getDepositViewModel().getCurrentPage().getValue()
        // Only the value -100 triggers a reset; any other page stays as it is.
        if (currentPage == -100) {
            fr.getDepositViewModel().resetCurrentPage()
        }
    }
}
