/*
 * Carries the year and month that one history section header shows.
 */
package jp.co.qualatro.rgra.feature.transactionhistory

import java.time.YearMonth

data class TransactionHistorySectionHeaderItemModel(
    val yearMonth: YearMonth
)
