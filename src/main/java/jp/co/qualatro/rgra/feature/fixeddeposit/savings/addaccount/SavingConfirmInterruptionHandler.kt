/*
 * Shows the interruption confirmation dialog when the confirm step is interrupted; it uses the
 * same strings, labels and tag as the deposit amount screen.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount

import app.dialog.CommonDialogFragment
import jp.co.qualatro.rgra.R

class SavingConfirmInterruptionHandler(private val fragment: AddSavingConfirmFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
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
