/*
 * Routes a throwable to the deposit settings activity. A card-hash error gets its own dialog
 * showing the exception's title and message, and any other error goes to the activity's general
 * error handling.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.deposit

import app.api.errors.InvalidMyCardHashException
import app.dialog.CommonDialogFragment
import jp.co.qualatro.rgra.R

class ErrorDialogAction(private val activity: DepositCardSettingActivity) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        if (t is InvalidMyCardHashException) {
            CommonDialogFragment.showInLifecycle(
                lifecycleOwner = activity,
                title = t.msgTitle,
                message = t.message,
                positiveLabel = R.string.common_ok,
                tag = "TAG_DIALOG_HASH_ERROR"
            )
        } else {
            activity.handleError(activity, activity, t)
        }
    }
}
