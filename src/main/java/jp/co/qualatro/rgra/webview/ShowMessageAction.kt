package jp.co.qualatro.rgra.webview

import dialog.openUrlInExternalApp

internal class ShowMessageAction(
  private val activity: WebViewComponentActivity,
) : (String) -> Unit {
  /**
   * Despite the name, this opens url in an external app and shows nothing in-app.
   */
  override fun invoke(url: String) {
    activity.openUrlInExternalApp(url)
  }
}
