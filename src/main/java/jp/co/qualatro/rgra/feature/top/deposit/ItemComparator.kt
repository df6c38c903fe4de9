/*
 * Orders BalanceData ascending by inquiryYearMonth, and compareValues sorts a null month first.
 */
package jp.co.qualatro.rgra.feature.top.deposit

import jp.co.qualatro.rgra.mpp.domain.BalanceData

internal class ItemComparator: Comparator<BalanceData> {
    override fun compare(l: BalanceData, r: BalanceData): Int =
        compareValues(l.inquiryYearMonth, r.inquiryYearMonth)
}
