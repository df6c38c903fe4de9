/*
 * Function object that the web view activity runs for each back event from its view model, showing
 * a completion dialog through the activity's fragment manager.
 */
package jp.co.qualatro.rgra.webview

import app.dialog.AutoDismissDialogFragment
import app.dialog.ViewUtils.appString

internal class ShowDeletedDialogAction(
  private val activity: WebViewComponentActivity,
) : (Unit) -> Unit {
  override fun invoke(v: Unit) {
    // An auto-dismissing completion dialog with the deleted message.
    AutoDismissDialogFragment.newInstance(
      title = appString(R.string.process_completion),
      subtitle = appString(R.string.process_deleted),
      fragmentManager = activity.supportFragmentManager
    )
  }
}
