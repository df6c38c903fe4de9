/*
 * Hands a throwable to the activity's error handler, passing the activity as both of the first two
 * arguments.
 */
package jp.co.qualatro.rgra.webview

internal class ReportErrorAction(
  private val activity: WebViewComponentActivity,
) : (Throwable) -> Unit {
  override fun invoke(error: Throwable) {
    activity.handleError(activity, activity, error)
  }
}
