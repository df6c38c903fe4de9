/*
 * Builds the withdrawal list from a WithdrawalScreenViewModel. When there are details, it emits a
 * monthly total header, a month title, one row per detail and an optional trailing spacer. When
 * there are none, it emits a single placeholder. The list is rebuilt and passed to update only
 * when buildItems is called, so it must be called again after the screen model changes.
 */
package app.withdrawal.ui

import app.R
import app.dialog.ViewUtils
import app.ui.list.SpacerItem
import app.ui.list.TitleProvider
import emptyitem.EmptyItemBinder
import emptyitem.EmptyItemState
import emptyitem.EmptyItemViewModel
import app.deposit.details.MonthHeaderItem
import jp.co.qualatro.rgra.common.AppString
import jp.co.qualatro.rgra.common.util.DateUtils
import widget.binding.LifecycleRecyclerAdapter

class WithdrawalDetailsSection(
    private val viewModel: WithdrawalScreenViewModel
): LifecycleRecyclerAdapter() {

    fun buildItems() {
        val list = if (viewModel.details.isNotEmpty()) {
            listOfNotNull(
                WithdrawalHeaderItem(WithdrawalHeaderViewModel(viewModel.monthlyData)),
                viewModel.details.takeIf { it.isNotEmpty() }?.let {
                    MonthHeaderItem(
                        SectionTitle(), DateUtils.parseYearMonth(viewModel.monthlyData.inquiryYearMonth)
                    )
                },
                *viewModel.details.map { WithdrawalDetailAdapter(it) }.toTypedArray(),
                if (viewModel.hasFooter)
                    SpacerItem()
                else
                    null,
            )
        } else {
            // Shown alone when details is empty; no header, month title or spacer is added.
            listOf(HEADER_ITEM)
        }
        update(list)
    }

    class SectionTitle internal constructor() : TitleProvider {
        override val title: Int = R.string.saving_no_data
    }

    companion object {
        // Placeholder item to be shown when there is no data
        private val HEADER_ITEM = EmptyItemBinder(object : EmptyItemViewModel {
            override val title: AppString = ViewUtils.appString(R.string.withdrawal_no_data_detail)

            // Hash of the companion object, which stays fixed for the life of the process, so
            // every rebuild gives the placeholder the same id.
            override val id: Long get() = WithdrawalDetailsSection.hashCode().toLong()

            override fun computeChange(newState: EmptyItemState): EmptyItemState = newState

            override val variableValues: Array<Any?> get() = arrayOf(title)

            override fun applyState(newState: EmptyItemState) {
            }

            override val state: EmptyItemState get() = EmptyItemState(title)

        })
    }
}
