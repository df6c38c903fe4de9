/*
 * Opens the change-conditions screen for the detail fragment's account number with no preset
 * condition, through the fragment's result launcher.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.detail

import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions.ChangeConditionsActivity

internal class OpenChangeConditionsAction(
    private val fragment: SavingsDepositDetailFragment,
) : () -> Unit {

    override fun invoke() {
        val context = fragment.requireContext()
        val launcher = fragment.changeLauncher
        // Throws if no account number is set yet.
        val accountNo = requireNotNull(fragment.viewModel.accountNo.value)
        ChangeConditionsActivity.start(context, launcher, accountNo, null)
    }
}
