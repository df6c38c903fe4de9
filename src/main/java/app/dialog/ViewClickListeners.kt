package app.dialog

import android.view.View

/**
 * ビュークリック処理を設定するメソッド
 *
 * DebouncedClickListener を使い、ラムダ式でクリック処理を記述可能にします。
 *
 * 使用例:
 * ```
 * setOnViewClickAction(button) { view ->
 *   // クリック処理
 * }
 * ```
 */
fun setOnViewClickAction(view: View, action: (View) -> Unit) {
  // action receives the clicked view, but only for clicks DebouncedClickListener lets through.
  view.setOnClickListener(object : DebouncedClickListener {
    override fun onDebouncedClick(view: View) {
      action(view)
    }
  })
}
