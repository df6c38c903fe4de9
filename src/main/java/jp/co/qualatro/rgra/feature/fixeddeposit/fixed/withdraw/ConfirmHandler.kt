/*
 * Unit callback that calls confirm() on the navigation controller found from the withdraw
 * fragment.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw

import analysis2.findNavController

internal class ConfirmHandler(
    private val fragment: FixedDepositWithdrawFragment
) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        fragment.findNavController().confirm()
    }
}
