/*
 * Opens the detail screen for one deposit account. It picks the savings or fixed detail route from
 * the account's type and passes its id through the fragment's router.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.top

import deposit.DepositContent

internal class AccountActionRunnable(
    private val request: DepositContent,
    private val fragment: FixedDepositTopFragment,
) : () -> Unit {
    override fun invoke() {
        // requireContext throws if the fragment is no longer attached when this runs.
        when (request.accountType) {
            FixedDepositAccountType.SAVINGS -> fragment.router.openSavingsDetail(
                context = fragment.requireContext(),
                accountId = request.accountId,
            )
            FixedDepositAccountType.FIXED -> fragment.router.openFixedDepositDetail(
                context = fragment.requireContext(),
                accountId = request.accountId,
            )
        }
    }
}
