/*
 * A month header row that shows a year and month, with the title text as its prefix.
 */
package app.deposit.details

import android.view.View
import app.dialog.ArgumentsHolder
import app.ui.binding.MonthTitleBinding
import app.ui.list.TitleProvider
import java.time.YearMonth
import jp.co.qualatro.rgra.common.util.formatYearMonth

internal class MonthHeaderItem(
    private val model: TitleProvider,
    private val yearMonth: YearMonth
) : ArgumentsHolder<MonthTitleBinding>(model.title) {
    override fun getArguments() = arrayOf<Any?>(model.title, yearMonth)

    override fun getLayoutId() = R.layout.month_title
    override fun createBinding(view: View) = MonthTitleBinding.bind(view)

    override fun bindItem(viewBinding: MonthTitleBinding, position: Int) {
        with(viewBinding) {
            // title is a string resource id, read through the row's own context and passed to
            // formatYearMonth as the prefix for the month text.
            val prefix = root.context.getString(model.title)
            titleView.text = yearMonth.formatYearMonth(prefix)
        }
    }
}
