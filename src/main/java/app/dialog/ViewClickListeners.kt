/*
 * Sets a view's click listener to a DebouncedClickListener that forwards each click it lets
 * through to the given lambda.
 */
package app.dialog

import android.view.View

/**
 * ビュークリック処理を設定するメソッド
 *
 * DebouncedClickListener を使い、ラムダ式でクリック処理を記述可能にします。
 *
 * 使用例:
 * ```
 * button.setOnViewClickAction { view ->
 *   // クリック処理
 * }
 * ```
 */
fun View.setOnViewClickAction(action: (View) -> Unit) {
  setOnClickListener(object : DebouncedClickListener {
    override fun onDebouncedClick(view: View) {
      action(view)
    }
  })
}
