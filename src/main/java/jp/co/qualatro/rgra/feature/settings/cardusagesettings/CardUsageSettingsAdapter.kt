/*
 * Turns a list of BradaRixStatus values into Groupie rows and loads them into the adapter, passing
 * the view model to every row it builds. Both public methods run the same private builder and then
 * replace the adapter's contents, so the rows always follow the order of the input list.
 */
package jp.co.qualatro.rgra.feature.settings.cardusagesettings

import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import app.settings.list.ExpandableItem
import app.settings.list.SwitchItem
import jp.co.qualatro.rgra.feature.settings.top.adapter.SettingsDivider
import jp.co.qualatro.rgra.mpp.domain.BradaRixStatus
import jp.co.qualatro.rgra.mpp.domain.CardType

/**
 * 利用制限とカードの紐づいたデータを管理
 */
internal class CardUsageSettingsAdapter(
    private val viewModel: CardUsageSettingsViewModel
) : GroupAdapter<GroupieViewHolder>() {

    /**
     * Cash cards become ExpandableItem rows with no divider, and debit cards become SwitchItem
     * rows with the common divider. Any other type adds no row, so [CashCard, Debit, other] gives
     * two rows and an empty list gives none.
     */
    private fun List<BradaRixStatus>.buildItems(): List<BindableItem<*>> {

        val items: MutableList<BindableItem<*>> = mutableListOf()
        for (cardStatus in this) {
            when (cardStatus.type) {
                CardType.CashCard -> {
                    val details = CardUsageItem.CashCard(
                        isChecked = cardStatus.isEnabled,
                        divider = SettingsDivider.None
                    )
                    items += ExpandableItem(
                        model = details,
                        viewModel = viewModel
                    )
                }

                CardType.Debit -> {
                    val details = CardUsageItem.DebitCard(
                        isChecked = cardStatus.isEnabled,
                        divider = SettingsDivider.Common
                    )
                    items += SwitchItem(
                        model = details,
                        viewModel = viewModel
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
        // A single enabled cash card, so the screen shows one checked expandable row.
        val items = listOf(
            BradaRixStatus(
                type = CardType.CashCard,
                isEnabled = true,
                isActive = false,
                isLoading = false
            )
        ).buildItems()
        update(items)
    }

    /**
     * カードのリストを表示
     * @param cards カードのリスト
     */
    fun showCardItems(cards: List<BradaRixStatus>) {
        val items = cards.buildItems()
        update(items)
    }
}
