/*
 * Routes failures from the remittance flow. While the view model is in ExceedLimitError, it offers
 * a limit-change prompt with proceed and cancel buttons. Every other error goes to the activity's
 * handleError.
 */
package jp.co.qualatro.rgra.feature.onetapremittance

import app.dialog.ViewUtils
import app.dialog2.AlertDialogFragment
import jp.co.qualatro.rgra.R

class OnErrorLambda(private val activity: OneTapRemittanceActivity) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        if (activity.viewModel.isAwaitingInput) {
            AlertDialogFragment.show(
                activity,
                ViewUtils.appString(R.string.remittance_label_limit_change),
                positive = ViewUtils.appString(R.string.dialog_button_proceed),
                negative = ViewUtils.appString(R.string.dialog_button_cancel),
                tag = "tagChangeRemittanceLimitDialog"
            )
        } else {
            activity.handleError(activity, activity, e)
        }
    }
}
