/*
 * Finishes the owning activity when invoked; the Unit argument is ignored.
 */
package jp.co.qualatro.rgra.webview

internal class FinishScreenAction(
  private val activity: WebViewComponentActivity,
) : (Unit) -> Unit {
  override fun invoke(v: Unit) {
    activity.finish()
  }
}
