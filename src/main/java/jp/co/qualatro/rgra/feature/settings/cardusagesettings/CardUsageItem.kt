/*
 * Models the switch rows for card usage settings: every row is always enabled and shares one
 * subtitle and position resource, differing in title, checked state and divider.
 */
package jp.co.qualatro.rgra.feature.settings.cardusagesettings

import app.settings.list.ExpandableItemModel
import app.settings.list.SwitchItemModel
import app.ui.list.Divider

sealed class CardUsageItem : SwitchItemModel {
    override val isEnabled: Boolean
        get() = true

    override val subtitleRes: Int
        get() = R.string.available_to_use

    override val position: Int
        get() = R.string.not_available_to_use

    /**
     * Only the cash card row is also expandable, adding a description resource as its content.
     */
    data class CashCard(
        override val isChecked: Boolean, override val divider: Divider
    ) : CardUsageItem(), ExpandableItemModel {
        override val title: Int
            get() = R.string.cash_card

        override val contentRes: Int
            get() = R.string.cash_card_usage_desc
    }

    data class DebitCard(
        override val isChecked: Boolean, override val divider: Divider
    ) : CardUsageItem() {
        override val title: Int
            get() = R.string.debit_card
    }
}
