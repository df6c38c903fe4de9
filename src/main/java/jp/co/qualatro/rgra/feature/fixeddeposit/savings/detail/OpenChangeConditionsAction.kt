package jp.co.qualatro.rgra.feature.fixeddeposit.savings.detail

import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions.ChangeConditionsActivity

internal class OpenChangeConditionsAction(
    private val fragment: SavingsDepositDetailFragment,
) : () -> Unit {

    override fun invoke() {
        val context = fragment.requireContext()
        val launcher = SavingsDepositDetailFragment.getChangeLauncher(fragment)
        // Throws if the account number is still null.
        val accountNo = requireNotNull(SavingsDepositDetailFragment.getViewModelOf(fragment).accountNo.value)
        // Unlike the savings variant, no current condition is passed.
        ChangeConditionsActivity.start(context, launcher, accountNo, null)
    }
}
