package jp.co.qualatro.rgra.feature.top.deposit.tabs

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import jp.co.qualatro.rgra.feature.top.deposit.DepositViewModel

/**
 * The deposit screen's pager: one statement page per month of the chart, keyed by its inquiry
 * month so the diffs DepositFragment dispatches move pages instead of rebuilding them.
 */
class DepositPagerAdapter(
    private val viewModel: DepositViewModel,
    private val fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = viewModel.tabs.size

    override fun getItemId(position: Int): Long = viewModel.tabs[position].inquiryYearMonth.toLong()

    override fun containsItem(itemId: Long): Boolean = viewModel.tabs.any { it.inquiryYearMonth.toLong() == itemId }

    // Rebinds the pages in place (a diff only moves, adds and removes them).
    fun refreshPages() = notifyItemRangeChanged(0, itemCount)

    // The month's statement page; created through the fragment factory by name, as a restored
    // pager would create it.
    override fun createFragment(position: Int): Fragment =
        fragmentManager.fragmentFactory.instantiate(javaClass.classLoader!!, DETAILS_FRAGMENT).apply {
            arguments = bundleOf(
                "KEY_BALANCE_DATA" to viewModel.tabs[position],
                "KEY_BALANCE_UPDATE_DATE" to viewModel.updateDatetime.value,
            )
        }

    private companion object {
        const val DETAILS_FRAGMENT = "jp.co.qualatro.rgra.feature.top.deposit.details.DepositDetailsFragment"
    }
}
