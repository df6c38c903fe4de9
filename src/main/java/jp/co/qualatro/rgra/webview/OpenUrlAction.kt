package jp.co.qualatro.rgra.webview

import app.dialog.AndroidUtils

internal class OpenUrlAction(
  private val activity: WebViewComponentActivity,
) : (String) -> Unit {
  /**
   * Opens url in an external app and shows nothing in-app.
   */
  override fun invoke(url: String) {
    AndroidUtils.openUrl(activity, url)
  }
}
