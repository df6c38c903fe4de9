package jp.co.qualatro.rgra.feature.investment

import com.xwray.groupie.GroupAdapter as BaseItemAdapter
import com.xwray.groupie.GroupAdapter as ItemAdapter
import com.xwray.groupie.GroupieViewHolder as ItemViewHolder
import jp.co.qualatro.rgra.mpp.domain.InvestInfo

class InvestmentAdapter(private val viewModel: InvestmentViewModel) : BaseItemAdapter<ItemViewHolder>() {
    /**
     * Replaces the whole list. The order is summary, foreign-currency total, then ordinary, fixed
     * and saving deposits.
     */
    fun buildItems(investInfo: InvestInfo) {
        val list = mutableListOf<ItemAdapter>()

        list.add(
            BalanceSummaryItem(
                totalBalance = investInfo.totalBalance,
                currentDatetime = investInfo.currentDatetime
            )
        )

        list.add(TotalBalanceItem(totalBalance = investInfo.foreignCurrencyDeposit.totalBalance))
        investInfo.foreignCurrencyDeposit.foreignOrdinaryDeposits.forEach {
            // Ordinary deposits that are open and active become currency rows. Closed or inactive
            // ones become deposit rows.
            if ((it.closedDate == null) && it.isActive) {
                list.add(CurrencyItem(viewModel, it))
            } else {
                list.add(DepositItem(viewModel, it, DepositType.OrdinaryDeposit))
            }
        }

        // Only fixed deposits that have a closedDate are added; the saving deposits below follow
        // the same rule.
        listOf(investInfo.foreignCurrencyDeposit.fixedDeposits.filter { it.closedDate != null }).forEach {
            it.forEach { deposit ->
                list.add(DepositItem(viewModel, deposit, DepositType.FixedDeposit))
            }
        }

        listOf(investInfo.foreignCurrencyDeposit.savingDeposits.filter { it.closedDate != null }).forEach {
            it.forEach { deposit ->
                list.add(DepositItem(viewModel, deposit, DepositType.SavingDeposit))
            }
        }

        setItems(list)
    }
}
