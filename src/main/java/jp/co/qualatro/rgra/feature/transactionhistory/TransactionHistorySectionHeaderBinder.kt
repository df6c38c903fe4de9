/*
 * Binds a month header into the shared section header layout for the history list.
 */
package jp.co.qualatro.rgra.feature.transactionhistory

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import app.ui.binding.SectionHeaderBinding
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.common.util.DateUtils

class TransactionHistorySectionHeaderBinder(private val item: TransactionHistorySectionHeaderItemModel) :
    BindableItem<SectionHeaderBinding>(item.yearMonth.hashCode().toLong()) {
    override fun getLayout(): Int = R.layout.section_header

    override fun initializeViewBinding(view: View): SectionHeaderBinding = SectionHeaderBinding.bind(view)

    override fun bind(binding: SectionHeaderBinding, position: Int) {
        // A localized pattern resource is read from the view's context and handed to DateUtils
        // together with the month.
        val year = binding.root.context.getString(R.string.common_label_year_month)
        binding.titleText.text = DateUtils.formatYearMonth(item.yearMonth, year)
    }
}
