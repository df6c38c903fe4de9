/*
 * Shows the interruption confirmation dialog when the deposit amount step is interrupted; the
 * dialog is tied to the fragment's lifecycle.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount

import app.dialog.CommonDialogFragment
import jp.co.qualatro.rgra.R

class DepositAmountInterruptionHandler(private val fragment: AddSavingInitialDepositAmountFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // The confirm screen's interruption handler uses this same tag, so anything that looks the
        // dialog up by tag treats both screens alike.
        CommonDialogFragment.showInLifecycle(
            lifecycleOwner = fragment,
            title = fragment.getString(R.string.interruption_confirm_message),
            message = fragment.getString(R.string.uncompleted_process_desc),
            positiveLabel = R.string.common_return,
            negativeLabel = R.string.common_continue,
            tag = "TAG_TRANSACTION_INTERRUPTION_CONFIRM"
        )
    }
}
