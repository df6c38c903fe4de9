/*
 * Exposes the monthly list that the pager adapter reads for its page count, page contents and item
 * ids.
 */
package jp.co.qualatro.rgra.feature.top.analysis.details

import jp.co.qualatro.rgra.mpp.domain.WithdrawalCategoryMonthlyData

internal interface MonthlyDataSource {
    val monthlyDataList: List<WithdrawalCategoryMonthlyData>
}
