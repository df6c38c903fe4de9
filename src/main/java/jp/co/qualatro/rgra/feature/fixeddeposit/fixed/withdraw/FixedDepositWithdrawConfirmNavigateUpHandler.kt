/*
 * Callback that navigates the confirm fragment up one destination through its nav controller and
 * ignores its argument.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw

import analysis2.findNavController

class FixedDepositWithdrawConfirmNavigateUpHandler(private val fragment: FixedDepositWithdrawConfirmFragment) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        fragment.apply {
            findNavController().navigateUp()
        }
    }
}
