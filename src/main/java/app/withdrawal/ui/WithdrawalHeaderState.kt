/*
 * Holds the monthly withdrawal data behind the header; its toString labels it
 * WithdrawalDetailsHeaderState.
 */
package app.withdrawal.ui

import jp.co.qualatro.rgra.mpp.domain.WithdrawalCategoryMonthlyData
import widget.binding.StatefulItem

data class WithdrawalHeaderState(val monthlyData: WithdrawalCategoryMonthlyData): StatefulItem.ItemState {
    override fun toString(): String = "WithdrawalDetailsHeaderState(monthlyData=$monthlyData)"
}
