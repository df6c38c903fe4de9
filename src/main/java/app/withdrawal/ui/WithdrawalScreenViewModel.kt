/*
 * Supplies what WithdrawalDetailsSection reads: the month's totals, one view model per detail row,
 * and whether a trailing spacer is added.
 */
package app.withdrawal.ui

import jp.co.qualatro.rgra.mpp.domain.WithdrawalCategoryMonthlyData

interface WithdrawalScreenViewModel {
     val monthlyData: WithdrawalCategoryMonthlyData
     val hasFooter: Boolean
     val details: List<WithdrawalDetailViewModel>
}
