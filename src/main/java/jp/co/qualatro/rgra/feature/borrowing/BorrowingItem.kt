/*
 * Closed set of row models for the borrowing list: a summary header, section titles given as
 * resource ids, and two loan card kinds that BorrowingAdapter passes to BorrowingContent as
 * LoanCardContent. Because the class is sealed, the adapter can map every kind without an else
 * branch. The header builds its balance text again on each read.
 */
package jp.co.qualatro.rgra.feature.borrowing

import app.ui.list.Divider
import app.ui.list.TitleProvider
import jp.co.qualatro.rgra.common.AppString
import jp.co.qualatro.rgra.common.util.Formatter

sealed class BorrowingItem {

    /**
     * Keeps the raw balance private and exposes only display text, so readers of HeaderData never
     * see the -1 value.
     */
    data class Header (
            private val totalBalance: Long?,
            override val currentDatetime: String
            ) : BorrowingItem(), HeaderData {

        // null または -1 の場合は "-" を表示する
        override val totalBalanceText: String
                get() = totalBalance?.takeIf { it != -1L }?.let(BalanceFormatter) ?: "-"

        /**
         * Converts the Long to its decimal string before the yen formatter runs. So 0 becomes "0"
         * and is formatted, rather than shown as "-".
         */
        private object BalanceFormatter : (Long) -> String {

            override fun invoke(money: Long): String =
                    Formatter.Yen.format(money.toString())

        }

    }

    /**
     * 各セクションヘッダー。
     */
    data class SectionHeader(
            override val title: Int
            ) : BorrowingItem(), TitleProvider

    /**
     * カードローンの項目
     */
    data class LanroTroContent(
        override val title: String,
        override val titlePlaceholder: Int,
        override val subtitle: String,
        override val isVisibleSubtitle: Boolean,
        override val body: AppString,
        override val bodyTextColor: Int,
        override val isVisibleSuffix: Boolean,
        override val additionalText: String,
        override val isVisibleAdditional: Boolean,
        override val isEnabled: Boolean,
        override val divider: Divider
    ) : BorrowingItem(), LanroTroCardContent

    /**
     * Has the same display fields as LanroTroContent, plus referenceNo, which only this class has,
     * and isApplication.
     */
    data class HousingLoanContent(
            override val title: String,
            override val titlePlaceholder: Int,
            override val subtitle: String,
            override val isVisibleSubtitle: Boolean,
            override val body: AppString,
            override val bodyTextColor: Int,
            override val isVisibleSuffix: Boolean,
            override val additionalText: String,
            override val isVisibleAdditional: Boolean,
            override val isEnabled: Boolean,
            val referenceNo: String,
            override val isApplication: Boolean,
            override val divider: Divider
            ) : BorrowingItem(), HousingLoanCardContent

}
