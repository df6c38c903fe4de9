/*
 * Shows an alert dialog about changing the daily transfer limit, with change and cancel buttons
 * and no message. A fixed tag identifies the dialog within the fragment manager.
 */
package jp.co.qualatro.rgra.webview

import app.dialog.ViewUtils.appString
import app.dialog2.AlertDialogFragment

internal class ShowRemittanceLimitDialogAction(
  private val activity: WebViewComponentActivity,
) : (Unit) -> Unit {
  override fun invoke(v: Unit) {
    AlertDialogFragment.show(
      activity = activity,
      title = appString(R.string.process_change_daily_transfer_limits),
      positive = appString(R.string.process_change),
      negative = appString(R.string.cancel),
      tag = TAG_CHANGE_REMITTANCE_LIMIT_DIALOG,
    )
  }

  companion object {
    /**
     * The constant is private, so only this class can use this tag string.
     */
    private const val TAG_CHANGE_REMITTANCE_LIMIT_DIALOG = "TAG_CHANGE_REMITTANCE_LIMIT_DIALOG"
  }
}
