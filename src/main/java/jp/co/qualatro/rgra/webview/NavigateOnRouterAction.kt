/*
 * Has the router navigate from the activity, passing the settings launcher as the launcher.
 */
package jp.co.qualatro.rgra.webview

internal class NavigateOnRouterAction(
  private val activity: WebViewComponentActivity,
) : () -> Unit {
  override fun invoke() {
    activity.router.navigateTo(
      activity = activity,
      launcher = activity.settingsLauncher,
    )
  }
}
