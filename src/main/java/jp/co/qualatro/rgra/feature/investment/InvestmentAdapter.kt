package jp.co.qualatro.rgra.feature.investment

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.GroupieViewHolder
import jp.co.qualatro.rgra.mpp.domain.InvestInfo

class InvestmentAdapter(private val viewModel: InvestmentViewModel) : GroupAdapter<GroupieViewHolder>() {
    /**
     * Replaces the whole list. The order is summary, foreign-currency total, then ordinary, fixed
     * and saving deposits.
     */
    fun buildItems(investInfo: InvestInfo) {
        val list = mutableListOf<Item<*>>()

        list.add(
            BalanceSummaryItem(
                totalBalance = investInfo.totalBalance,
                currentDatetime = investInfo.currentDatetime
            )
        )

        list.add(TotalBalanceItem(totalBalance = investInfo.foreignCurrencyDeposit.yenExchangeAmount))
        investInfo.foreignCurrencyDeposit.ordinaryDepositList.forEach {
            // Valid currencies without an account become currency rows (a tap opens an account).
            // Those with an account, or not valid, become deposit rows.
            if ((it.accountInfo == null) && it.isValid) {
                list.add(CurrencyItem(viewModel, it))
            } else {
                list.add(DepositItem(viewModel, it, DepositType.OrdinaryDeposit))
            }
        }

        // Only fixed deposits that have an account are added; the saving deposits below follow
        // the same rule.
        listOf(investInfo.foreignCurrencyDeposit.fixedDepositList.filter { it.accountInfo != null }).forEach {
            it.forEach { deposit ->
                list.add(DepositItem(viewModel, deposit, DepositType.FixedDeposit))
            }
        }

        listOf(investInfo.foreignCurrencyDeposit.savingDepositList.filter { it.accountInfo != null }).forEach {
            it.forEach { deposit ->
                list.add(DepositItem(viewModel, deposit, DepositType.SavingDeposit))
            }
        }

        update(list)
    }
}
