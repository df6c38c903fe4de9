/*
 * Handles a processed event in one of two ways. Reserved events get a one-button completion dialog
 * from the dialog2 package and leave the activity result unchanged. Other events set RESULT_OK and
 * show the processed dialog with no URL.
 */
package jp.co.qualatro.rgra.webview

import android.app.Activity
import app.dialog.ViewUtils.appString
import app.dialog2.ConfirmDialogFragment

internal class ShowFinishDialogAction(
  private val activity: WebViewComponentActivity,
) : (WebViewComponentViewModel.ForeignProcessed) -> Unit {
  override fun invoke(event: WebViewComponentViewModel.ForeignProcessed) {
    if (event.isReserved) {
      ConfirmDialogFragment.show(
        activity = activity,
        title = appString(R.string.process_finish_complete),
        message = appString(R.string.process_send_currency),
        positive = appString(R.string.ok),
        tag = "TAG_WEBVIEW_FINISH_DIALOG"
      )
    } else {
      // The result is set before the dialog is shown, so it is already in place whenever the
      // activity finishes.
      activity.setResult(Activity.RESULT_OK)

      // isReserved is always false on this branch.
      TranProcessedDialogFragment.newInstance(
        activity.supportFragmentManager,
        event.isReserved,
        null
      )
    }
  }
}
