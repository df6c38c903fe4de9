package sort

import jp.co.qualatro.rgra.mpp.domain.BalanceData

/** Orders statement months newest first (inquiryYearMonth is yyyyMM, so text order is month order). */
class YearMonthComparator : Comparator<BalanceData> {
    override fun compare(a: BalanceData, b: BalanceData): Int = b.inquiryYearMonth.compareTo(a.inquiryYearMonth)
}
