/*
 * Handles a Throwable for the card setting activity: an InvalidMyCardHashException opens a dialog
 * showing its own title and message with a close button, and any other error goes to the
 * activity's handleError.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.jalmera

import app.api.errors.InvalidMyCardHashException
import app.dialog.CommonDialogFragment
import jp.co.qualatro.rgra.R

class ErrorDialogHandler(
    private val activity: JalmeRaCardSettingActivity
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        when (error) {
            is InvalidMyCardHashException -> {
                // The tag names this dialog in the activity's fragment manager.
                CommonDialogFragment.showInLifecycle(
                    lifecycleOwner = activity,
                    title = error.msgTitle,
                    message = error.message,
                    positiveLabel = R.string.dialog_close_btn,
                    tag = "TAG_DIALOG_HASH_ERROR"
                )
            }
            else -> {
                activity.handleError(activity, activity, error)
            }
        }
    }
}
