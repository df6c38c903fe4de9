/*
 * Finishes the owning activity when invoked; the Unit argument carries no data.
 */
package jp.co.qualatro.rgra.webview

internal class FinishActivityAction(
  private val activity: WebViewComponentActivity,
) : (Unit) -> Unit {
  override fun invoke(v: Unit) {
    activity.finish()
  }
}
