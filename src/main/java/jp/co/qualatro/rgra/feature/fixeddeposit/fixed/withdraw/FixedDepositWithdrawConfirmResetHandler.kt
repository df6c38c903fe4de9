/*
 * Callback that dismisses the progress dialog shown for the confirm fragment and ignores its
 * argument.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw

import jp.co.qualatro.rgra.common.dialog.ProgressDialogFragment

class FixedDepositWithdrawConfirmResetHandler(private val fragment: FixedDepositWithdrawConfirmFragment) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        ProgressDialogFragment.dismiss(fragment)
    }
}
