/*
 * View model for one category row: it keeps an AnalysisCategoryItemState in LiveData, derives
 * display texts and an icon from it, and forwards a selection to the supplied listener. applyState
 * replaces the held state, and each derived LiveData re-maps from it, so bound views update
 * without other calls.
 */
package app.analysis.category

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.dialog.ViewUtils
import jp.co.qualatro.rgra.common.AppString
import jp.co.qualatro.rgra.common.util.DateUtils
import jp.co.qualatro.rgra.common.util.Formatter
import jp.co.qualatro.rgra.mpp.domain.WithdrawalCategory
import jp.co.qualatro.rgra.mpp.domain.WithdrawalCategoryInfo
import widget.binding.StatefulItem

/**
 * Implementing CategorySelectionListener by delegation lets this object be passed wherever a
 * listener is expected, and those calls go to delegated.
 */
class AnalysisCategoryViewModel(
    categoryInfo: WithdrawalCategoryInfo,
    private val delegated: CategorySelectionListener
) : StatefulItem<AnalysisCategoryItemState>, CategorySelectionListener by delegated {

    private val stateHolder = MutableLiveData(AnalysisCategoryItemState(categoryInfo))

    /**
     * Throws IllegalArgumentException if the holder ever holds null; it starts non-null.
     */
    override val state: AnalysisCategoryItemState
        get() = requireNotNull(stateHolder.value)

    /**
     * Two view models for the same category get the same id.
     */
    override val id: Long = categoryInfo.category.hashCode().toLong()

    val iconResId: LiveData<Int> = stateHolder.map {
        it.categoryInfo.category.iconResId()
    }

    val title: LiveData<AppString.StringVal> = stateHolder.map {
        // The title shows the category's detail count as text, so 3 becomes "3".
        ViewUtils.stringValue(it.categoryInfo.detailCount.toString())
    }

    val description: LiveData<String> = stateHolder.map {
        it.categoryInfo.name
    }

    val memoLabel: LiveData<AppString.StringId> = stateHolder.map {
        // Without a latest date, the label is filled with "-".
        it.categoryInfo.latestDate?.let { date ->
            ViewUtils.stringRes(R.string.analysis_category_latest_date, DateUtils.formatDateString(date))
        } ?: ViewUtils.stringRes(R.string.analysis_category_latest_date, "-")
    }

    val amountText: LiveData<String> = stateHolder.map {
        // The total amount is formatted as yen from its string form.
        Formatter.Yen.format(it.categoryInfo.totalAmount.toString())
    }

    val totalLabel: LiveData<AppString.StringId> = stateHolder.map {
        // Last month's total is yen-formatted and placed into the total label.
        ViewUtils.stringRes(R.string.analysis_category_total, Formatter.Yen.format(it.categoryInfo.lastMonthTotal.toString()))
    }

    /**
     * Exposes the whole state as the single value for this item.
     */
    override val variableValues: Array<Any?>
        get() = arrayOf(state)

    /**
     * Any other ItemState type throws ClassCastException here.
     */
    override fun computeChange(newState: AnalysisCategoryItemState): AnalysisCategoryItemState {
        return newState as AnalysisCategoryItemState
    }

    override fun applyState(newState: AnalysisCategoryItemState) {
        stateHolder.value = newState as AnalysisCategoryItemState
    }

    /**
     * Sends the current state's category to delegated.onCategorySelected.
     */
    fun submitSelection() {
        (state).categoryInfo.category.also(delegated::onCategorySelected)
    }

    companion object {
        private fun WithdrawalCategory.iconResId(): Int {
            // Because it has no else branch, this when must name every WithdrawalCategory value to
            // compile; some categories share an icon, such as AccountTransfer and Transfer.
            return when (this) {
                WithdrawalCategory.AccountTransfer -> R.drawable.chip
                WithdrawalCategory.ElectricityBill -> R.drawable.ic_light
                WithdrawalCategory.GasBill -> R.drawable.ic_gas
                WithdrawalCategory.WaterBill -> R.drawable.ic_water
                WithdrawalCategory.TelephoneBill -> R.drawable.ic_phone
                WithdrawalCategory.CreditCard -> R.drawable.ic_credit_card
                WithdrawalCategory.Remittance -> R.drawable.seal
                WithdrawalCategory.Rent -> R.drawable.ic_home
                WithdrawalCategory.PayEasy -> R.drawable.ic_paper
                WithdrawalCategory.InsuranceFee -> R.drawable.ic_security
                WithdrawalCategory.Loan -> R.drawable.expenses
                WithdrawalCategory.InvestmentTrust -> R.drawable.ic_graph
                WithdrawalCategory.Others -> R.drawable.ic_member_privilege
                WithdrawalCategory.Card -> R.drawable.ic_credit_card
                WithdrawalCategory.Fee -> R.drawable.file_document
                WithdrawalCategory.Transfer -> R.drawable.chip
                WithdrawalCategory.DebitCard -> R.drawable.ic_card
            }
        }
    }
}
