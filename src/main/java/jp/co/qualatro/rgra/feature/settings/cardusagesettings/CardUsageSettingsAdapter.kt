package jp.co.qualatro.rgra.feature.settings.cardusagesettings

import com.xwray.groupie.viewbinding.BindableItem as BindingAdapter
import com.xwray.groupie.GroupAdapter as ItemAdapter
import com.xwray.groupie.GroupieViewHolder as ItemViewHolder
import app.settings.list.ExpandableItem
import app.settings.list.SwitchItem
import jp.co.qualatro.rgra.feature.settings.top.adapter.SettingsDivider
import jp.co.qualatro.rgra.mpp.domain.BradaRixStatus
import jp.co.qualatro.rgra.mpp.domain.CardType

/**
 * 利用制限とカードの紐づいたデータを管理
 */
class CardUsageSettingsAdapter(
    private val viewModel: CardUsageSettingsViewModel
) : ItemAdapter<ItemViewHolder>() {

    /**
     * Only CashCard and Debit statuses become rows, in input order; any other type is dropped, so
     * a list with no such cards yields no rows.
     */
    private fun List<BradaRixStatus>.buildItems(): List<BindingAdapter<*>> {

        val items: MutableList<BindingAdapter<*>> = mutableListOf()
        for (cardStatus in this) {
            when (cardStatus.type) {
                CardType.CashCard -> {
                    // The cash card row has no divider, while the debit row uses the common
                    // divider.
                    val details = CardUsageItem.CashCardItem(
                        isEnabled = cardStatus.enabled,
                        divider = SettingsDivider.None
                    )
                    // The cash card is an expandable row whose clicks go to the view model.
                    items += ExpandableItem(
                        details = details,
                        onItemClicked = viewModel
                    )
                }

                CardType.Debit -> {
                    val details = CardUsageItem.DebitCardItem(
                        isEnabled = cardStatus.enabled,
                        divider = SettingsDivider.Common
                    )
                    // The debit card is a switch row whose toggles go to the view model.
                    items += SwitchItem(
                        details = details,
                        onCheckedListener = viewModel
                    )
                }

                else -> {}
            }
        }
        return items
    }

    /**
     * デフォルトの項目
     */
    fun showDefaultCardItems() {
        // The fallback is a single enabled cash card row.
        val items = listOf(
            BradaRixStatus(
                type = CardType.CashCard,
                enabled = true,
                top = false,
                last = false
            )
        ).buildItems()
        setItems(newItems = items, withNotify = true)
    }

    /**
     * カードのリストを表示
     * @param cards カードのリスト
     */
    fun showCardItems(cards: List<BradaRixStatus>) {
        val items = cards.buildItems()
        setItems(newItems = items, withNotify = true)
    }
}
