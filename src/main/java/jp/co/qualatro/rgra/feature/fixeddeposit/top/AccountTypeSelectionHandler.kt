/*
 * Routes a chosen account type into its opening flow. Savings is wrapped in SavingsOpenRunnable
 * and run through the activity's push transition. Fixed starts directly through the router with
 * the fragment's result launcher.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.top

import jp.co.qualatro.rgra.common.extension.runWithPushTransition

// 계좌 개설 타입 분기
class AccountTypeSelectionHandler(
    private val fragment: FixedDepositTopFragment,
) : (FixedDepositAccountType) -> Unit {
    override fun invoke(type: FixedDepositAccountType) {
        when (type) {
            FixedDepositAccountType.SAVINGS -> fragment.requireActivity()
                .runWithPushTransition(SavingsOpenRunnable(fragment))
            FixedDepositAccountType.FIXED -> fragment.router.startFixedAccount(
                context = fragment.requireContext(),
                launcher = fragment.resultLauncher,
            )
        }
    }
}
