/*
 * Opens the change-conditions screen like the plain variant, but prefills it with the condition of
 * the current savings balance when one is loaded.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.detail

import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions.ChangeConditionsActivity
import jp.co.qualatro.rgra.mpp.domain.FixedDepositBalance

internal class OpenChangeConditionsWithSavingsAction(
    private val fragment: SavingsDepositDetailFragment,
) : () -> Unit {

    override fun invoke() {
        val context = fragment.requireContext()
        val launcher = fragment.changeLauncher
        val accountNo = requireNotNull(fragment.viewModel.accountNo.value)
        // A null balance gives a null condition, while a non-null value of another type throws a
        // ClassCastException.
        val savings = fragment.viewModel.savingsBalance.value as FixedDepositBalance.Savings?
        ChangeConditionsActivity.start(context, launcher, accountNo, savings?.condition)
    }
}
