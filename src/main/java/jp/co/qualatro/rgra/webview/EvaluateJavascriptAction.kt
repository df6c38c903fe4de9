/*
 * Runs a script string in the activity's WebView; passing no callback means the evaluation result
 * is discarded.
 */
package jp.co.qualatro.rgra.webview

internal class EvaluateJavascriptAction(
  private val activity: WebViewComponentActivity,
) : (String) -> Unit {
  override fun invoke(script: String) {
    activity.binding.webView.evaluateJavascript(script, null)
  }
}
