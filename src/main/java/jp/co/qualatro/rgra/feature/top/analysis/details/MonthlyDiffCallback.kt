/*
 * Compares an old and a new monthly data list for DiffUtil. Two entries count as the same item
 * when their inquiryYearMonth values match, and as unchanged only when they are equal as a whole.
 */
package jp.co.qualatro.rgra.feature.top.analysis.details

import androidx.recyclerview.widget.DiffUtil
import jp.co.qualatro.rgra.mpp.domain.WithdrawalCategoryMonthlyData

internal class MonthlyDiffCallback(
    private val oldList: List<WithdrawalCategoryMonthlyData>,
    private val newList: List<WithdrawalCategoryMonthlyData>,
) : DiffUtil.Callback() {
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return old == new
    }

    /**
     * This is the same key the pager adapter uses for item ids, so a month whose figures changed
     * is reported as a change rather than as a removal plus an insertion.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return old.inquiryYearMonth == new.inquiryYearMonth
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }
}
