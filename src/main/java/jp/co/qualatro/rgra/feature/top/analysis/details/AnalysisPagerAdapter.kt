/*
 * Supplies a ViewPager2 with one MonthlyDetailFragment page for each entry in the data source's
 * monthly list, passing the entry as a parcelable argument. Each page's id is the entry's
 * inquiryYearMonth converted to Long, and containsItem uses the same key, so the state adapter can
 * match saved pages to months. Call refresh after monthlyDataList changes.
 */
package jp.co.qualatro.rgra.feature.top.analysis.details

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import monthly.MonthlyDetailFragment

internal class AnalysisPagerAdapter(
    private val viewModel: MonthlyDataSource,
    manager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(manager, lifecycle) {
    /**
     * Must agree with getItemId, or fragments kept for months that are still in the list would be
     * treated as gone.
     */
    override fun containsItem(itemId: Long): Boolean {
        return viewModel.monthlyDataList.any { it.inquiryYearMonth.toLong() == itemId }
    }

    override fun createFragment(position: Int): Fragment {
        val monthlyData = viewModel.monthlyDataList[position]
        return MonthlyDetailFragment().apply {
            arguments = Bundle().apply {
                putParcelable("KEY_MONTHLY_DATA", monthlyData)
            }
        }
    }

    /** The pages again after the months changed. */
    fun refresh() = notifyDataSetChanged()

    override fun getItemCount(): Int {
        return viewModel.monthlyDataList.size
    }

    override fun getItemId(position: Int): Long {
        val monthlyData = viewModel.monthlyDataList[position]
        return monthlyData.inquiryYearMonth.toLong()
    }
}
