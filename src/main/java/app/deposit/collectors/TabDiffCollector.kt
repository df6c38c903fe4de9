/*
 * Applies each emitted DiffUtil result to the deposit fragment's pager adapter, with no page
 * refresh or current-page check afterwards.
 */
package app.deposit.collectors

import androidx.recyclerview.widget.DiffUtil
import jp.co.qualatro.rgra.feature.top.deposit.DepositFragment
import kotlinx.coroutines.flow.FlowCollector

class TabDiffCollector(val fr: DepositFragment) : FlowCollector<Any?>
{
    override suspend fun emit(value: Any?)
    {
        // Emitting anything but a non-null DiffResult throws ClassCastException.
        val dt = value as DiffUtil.DiffResult
        // The adapter is fetched from the fragment at each emission, so updates go to whichever
        // adapter getPagerAdapter returns at that moment.
        dt.dispatchUpdatesTo( fr.getPagerAdapter() )
    }
}
