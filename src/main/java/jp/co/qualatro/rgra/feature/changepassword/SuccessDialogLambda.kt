/*
 * Handles a success event by setting the activity result, then showing a confirm dialog with
 * localized title, description and OK text under a fixed tag.
 */
package jp.co.qualatro.rgra.feature.changepassword

import app.dialog.ViewUtils
import app.dialog2.ConfirmDialogFragment
import jp.co.qualatro.rgra.R

class SuccessDialogLambda : Function1<Unit, Unit> {
    private var activity: ChangePasswordActivity;

    constructor(activity: ChangePasswordActivity) {
        this.activity = activity;
    }

    override fun invoke(unit: Unit) {
        // The result code is set before the dialog appears, so it is already in place however the
        // screen is later finished.
        activity.setResult(1000);
        val title = ViewUtils.appString(R.string.change_password_success_dialog_title);
        val message = ViewUtils.appString(R.string.change_password_success_dialog_description);
        val positiveButtonText = ViewUtils.appString(R.string.common_ok);
        ConfirmDialogFragment.show(activity, title, message, positiveButtonText, tag = "successDialogTag");
        return;
    }
}
