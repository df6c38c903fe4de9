package jp.co.qualatro.rgra.webview

import dialog.appString
import app.dialog2.AlertDialogFragment

internal class ShowRemittanceLimitDialogAction(
  private val activity: WebViewComponentActivity,
) : (Unit) -> Unit {
  override fun invoke(v: Unit) {
    // Has no message, only a title and two buttons; the private tag constant is passed as cancel.
    AlertDialogFragment.show(
      activity = activity,
      title = appString(R.string.process_change_daily_transfer_limits),
      positiveButton = appString(R.string.process_change),
      negativeButton = appString(R.string.cancel),
      cancel = TAG_CHANGE_REMITTANCE_LIMIT_DIALOG,
    )
  }

  companion object {
    private const val TAG_CHANGE_REMITTANCE_LIMIT_DIALOG = "TAG_CHANGE_REMITTANCE_LIMIT_DIALOG"
  }
}
