/*
 * Starts router navigation with the reload launcher, then marks authentication as in progress in
 * the view model, in that order.
 */
package jp.co.qualatro.rgra.webview

internal class NavigateAndRefreshAction(
  private val activity: WebViewComponentActivity,
) : (Unit) -> Unit {
  override fun invoke(v: Unit) {
    activity.router.navigate(
      activity = activity,
      launcher = activity.reloadLauncher,
    )
    activity.viewModel.setAuthInProgress()
  }
}
