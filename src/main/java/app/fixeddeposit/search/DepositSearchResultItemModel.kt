/*
 * Holds one deposit search result row for display.
 */
package app.fixeddeposit.search

import jp.co.qualatro.rgra.common.AppString
import jp.co.qualatro.rgra.common.util.Formatter

data class DepositSearchResultItemModel(
    val isDeposit: Boolean,
    val transactionNumber: String,
    val title: String?,
    val date: AppString,
    val memo: String?,
    val amount: Long
) {
    /**
     * Computed once at construction by passing the amount's decimal string to the yen formatter.
     */
    val formattedAmount: String = Formatter.Yen.format(amount.toString())
}
