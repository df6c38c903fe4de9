/*
 * Shows a view model error as a dialog, taking its title and message from the error and offering
 * only an OK button.
 */
package jp.co.qualatro.rgra.webview

import app.dialog.CommonDialogFragment
import jp.co.qualatro.rgra.R

internal class ShowErrorDialogAction : (WebViewComponentViewModel.WebViewError) -> Unit {
    private val activity: WebViewComponentActivity

    constructor(activity: WebViewComponentActivity) {
        this.activity = activity
    }

    override fun invoke(value: WebViewComponentViewModel.WebViewError) {
        run {
            // The fixed tag names this dialog, and it is marked not cancelable, unlike the
            // interruption dialog.
            CommonDialogFragment.showInLifecycle(
                activity,
                value.title,
                value.message,
                positiveLabel = R.string.ok_label,
                tag = "TAG_WEBVIEW_ERROR_DIALOG",
                cancelable = false
            )
        }
    }
}
