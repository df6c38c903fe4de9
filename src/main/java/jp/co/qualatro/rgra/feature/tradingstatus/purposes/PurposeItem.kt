package jp.co.qualatro.rgra.feature.tradingstatus.purposes

import jp.co.qualatro.rgra.feature.tradingstatus.R
import jp.co.qualatro.rgra.mpp.domain.TradingPurpose
import app.ui.list.ContentSink
import app.ui.list.Divider
import app.ui.list.SelectableViewModel
import app.dialog.ViewUtils.appStringOf

/**
 * The item (a view model) for a purpose.
 * @param purpose Specifies the purpose.
 * @param selected Whether the purpose is selected.
 * @param enabled Whether the purpose can be checked.
 * @param divider The divider of the item.
 * @param delegated Receives a click event.
 */
class PurposeItem(
    val purpose: TradingPurpose,
    val selected: Boolean,
    val enabled: Boolean,
    private val divider: Divider,
    private val delegated: ContentSink<TradingPurpose>
) : ContentSink<TradingPurpose> {

    override fun setContent(content: TradingPurpose) {
        delegated.setContent(content)
    }

    /**
     * Returns a new item that differs from this one only in the [selected] and [enabled] properties.
     */
    fun updated(selected: Boolean, enabled: Boolean): PurposeItem {
        // The same divider and delegated sink are reused, so clicks on the new item reach the same
        // receiver.
        return PurposeItem(purpose, selected, enabled, divider, delegated)
    }

    /**
     * Converts this item to a [SelectableViewModel].
     */
    fun toListItem(): SelectableViewModel<TradingPurpose> {
        // The when has no else branch, so adding a TradingPurpose value fails to compile until it
        // gets a label here.
        val label: Int = when (purpose) {
            TradingPurpose.SavingsOrAsset -> R.string.item_purposeOfTrading_saving
            TradingPurpose.Loan -> R.string.item_purposeOfTrading_loan
            TradingPurpose.PayOrPension -> R.string.item_purposeOfTrading_pay
            TradingPurpose.Expenses -> R.string.item_purposeOfTrading_expenses
        }
        // The id is purpose.hashCode(), so two purposes with equal hashes would share an id.
        return SelectableViewModel.create(
            purpose,
            purpose.hashCode().toLong(),
            divider,
            selected,
            enabled,
            appStringOf(label),
            delegated
        )
    }
}
