/*
 * Adds a new ContentFragment to the fragment container with custom enter, exit and pop animations.
 * Because it uses add rather than replace, existing fragments stay in place, and no back-stack
 * entry is recorded.
 */
package jp.co.qualatro.rgra.webview

import content.ContentFragment

internal class ShowFragmentAction(
  private val activity: WebViewComponentActivity,
) : (Unit) -> Unit {
  override fun invoke(v: Unit) {
    activity.supportFragmentManager.beginTransaction()
      .setCustomAnimations(
        R.anim.fade_in,
        R.anim.zoom_in_left,
        R.anim.fade_out,
        R.anim.ease_out_left,
      )
      .add(activity.binding.fragmentContainer.id, ContentFragment())
      .commit()
  }
}
