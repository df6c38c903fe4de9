package jp.co.qualatro.rgra.feature.onetapremittance

import app.dialog.HousingLoan
import app.dialog2.AlertDialogFragment
import jp.co.qualatro.rgra.R

class OnErrorLambda(private val activity: OneTapRemittanceActivity) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        // In ExceedLimitError the failure offers a limit change with proceed and cancel; the tag
        // identifies that dialog's result. Other errors get generic handling.
        if (activity.viewModel.isAwaitingInput) {
            AlertDialogFragment.show(
                activity,
                HousingLoan.resourceId(R.string.remittance_label_limit_change),
                positiveButton = HousingLoan.resourceId(R.string.dialog_button_proceed),
                negativeButton = HousingLoan.resourceId(R.string.dialog_button_cancel),
                tag = "tagChangeRemittanceLimitDialog"
            )
        } else {
            activity.handleError(activity, activity, e)
        }
    }
}
