/*
 * Drives the header with a formatted monthly total and a fixed summary title. Both values are
 * derived from one LiveData holding WithdrawalHeaderState. applyState replaces that state, and the
 * derived values are then recomputed for active observers.
 */
package app.withdrawal.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.R
import app.dialog.ViewUtils
import jp.co.qualatro.rgra.common.AppString
import jp.co.qualatro.rgra.common.util.Formatter
import jp.co.qualatro.rgra.mpp.domain.WithdrawalCategoryMonthlyData
import widget.binding.StatefulItem

class WithdrawalHeaderViewModel(
    monthlyData: WithdrawalCategoryMonthlyData
) : StatefulItem<WithdrawalHeaderState> {

    /**
     * The id is the inquiry year-month converted to a Long, so two headers for the same month
     * share an id.
     */
    private val itemId: Long = monthlyData.inquiryYearMonth.toLong()


    private val _state = MutableLiveData(WithdrawalHeaderState(monthlyData))

    override val id get() = itemId

    override val state get() = requireNotNull(_state.value)

    /* Show the summary of the monthly data */
    private val summary = _state.map {
        // The total amount is turned into a string first, then passed to the yen formatter.
        Formatter.Yen.format(it.monthlyData.totalAmount.toString())
    }
    /* [LiveData] which holds the title of the header */
    private val _title = _state.map { _ ->
        ViewUtils.appString(R.string.withdrawal_summary)
    }
    val title: LiveData<AppString.StringId>
        get() = _title
    val summaryText: LiveData<String>
        get() = summary
    /* Returns the new state unchanged. */
    override fun computeChange(newState: WithdrawalHeaderState): WithdrawalHeaderState = newState

    override val variableValues: Array<Any?> get() = arrayOf(state)

    /* Publishes the new state. */
    override fun applyState(newState: WithdrawalHeaderState) {
        _state.value = newState
    }
}
