package jp.co.qualatro.rgra.feature.fixeddeposit.savings.detail

import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions.ChangeConditionsActivity
import jp.co.qualatro.rgra.mpp.domain.FixedDepositBalance

internal class OpenChangeConditionsWithSavingsAction(
    private val fragment: SavingsDepositDetailFragment,
) : () -> Unit {

    override fun invoke() {
        val context = fragment.requireContext()
        val launcher = SavingsDepositDetailFragment.getChangeLauncher(fragment)
        // Throws if the account number has not been loaded yet.
        val accountNo = requireNotNull(SavingsDepositDetailFragment.getViewModelOf(fragment).accountNo.value)
        // A null balance passes no condition; any non-savings balance throws here.
        val savings = SavingsDepositDetailFragment.getViewModelOf(fragment).savingsBalance.value as FixedDepositBalance.Savings?
        ChangeConditionsActivity.start(context, launcher, accountNo, savings?.condition)
    }
}
