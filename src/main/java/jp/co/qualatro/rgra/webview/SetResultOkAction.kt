/*
 * Sets RESULT_OK as the activity result without finishing the activity.
 */
package jp.co.qualatro.rgra.webview

import android.app.Activity

internal class SetResultOkAction(
  private val activity: WebViewComponentActivity,
) : (Unit) -> Unit {
  override fun invoke(v: Unit) {
    activity.setResult(Activity.RESULT_OK)
  }
}
