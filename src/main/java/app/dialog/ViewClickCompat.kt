@file:JvmName("ViewClickCompat")
package app.dialog

import android.view.View

/**
 * View.OnClickListener を setOnViewClickAction 経由で設定します。
 *
 * 使用例:
 * ```
 * button.setClickListenerCompat(View.OnClickListener { /* click action */ })
 * ```
 */
fun View.setClickListenerCompat(clickListener: View.OnClickListener) {
  // Replaces any click listener already on the view, and clicks pass through the same debounce as
  // setOnViewClickAction.
  setOnViewClickAction { clickListener.onClick(it) }
}
