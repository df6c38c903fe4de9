/*
 * Shows a confirmation dialog built entirely from fixed string resources each time it is invoked.
 * The Unit argument carries no data and serves only as a trigger.
 */
package jp.co.qualatro.rgra.webview

import app.dialog.CommonDialogFragment
import jp.co.qualatro.rgra.R

internal class ShowInterruptionDialogAction : (Unit) -> Unit {
    private val activity: WebViewComponentActivity

    constructor(activity: WebViewComponentActivity) {
        this.activity = activity
    }

    override fun invoke(value: Unit) {
        run {
            // The positive button carries the not-take-over label and the negative button carries
            // the take-over label. No cancelable flag is passed here.
            CommonDialogFragment.showInLifecycle(
                activity,
                activity.getString(R.string.additional_approval_fail_title),
                activity.getString(R.string.additional_approval_fail_message),
                positiveLabel = R.string.approval_dialog_button_not_take_over,
                negativeLabel = R.string.approval_dialog_button_take_over,
                tag = "TRANSACTION_INTERRUPTION_CONFIRM"
            )
        }
    }
}
