/*
 * Turns an error from the setting screen's error event into UI: a hash-validation error gets its
 * own OK dialog, and every other error goes to the activity's general error handling.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.lanrotro

import app.dialog.CommonDialogFragment
import app.api.errors.InvalidMyCardHashException
import jp.co.qualatro.rgra.R

class ErrorDialogHandler(val activity: LanroTroCardSettingActivity) : (Throwable) -> Unit{
    override fun invoke(error: Throwable) {
        when (error) {
            is InvalidMyCardHashException -> {
                // Bound to the activity's lifecycle under a fixed tag, using the exception's own
                // title and message.
                CommonDialogFragment.showInLifecycle(
                    lifecycleOwner = activity,
                    title = error.msgTitle,
                    message = error.message,
                    positiveLabel = R.string.button_ok,
                    tag = "TAG_DIALOG_HASH_ERROR",
                )
            }
            else -> {
                activity.handleError(activity, activity, error)
            }
        }
    }
}
