package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw

import app.dialog2.ConfirmDialogActions

class FixedDepositWithdrawConfirmResetHandler(private val fragment: FixedDepositWithdrawConfirmFragment) : (Any?) -> Unit {

    /**
     * The payload is ignored; each event resets the dialog state.
     */
    override fun invoke(p1: Any?) {
        ConfirmDialogActions.resetState(fragment)
    }
}
