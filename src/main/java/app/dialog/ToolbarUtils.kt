@file:JvmName("ToolbarUtils")
package app.dialog

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import kotlin.jvm.internal.Ref

/**
 * Toolbar拡張: すべてのメニュー項目の表示/非表示をまとめて切り替え
 *
 * Toolbar のメニュー内の全てのアイテムの表示状態を一括で変更します。
 *
 * 使用例:
 * ```
 * toolbar.setMenuItemsVisible(false)  // メニューを非表示
 * toolbar.setMenuItemsVisible(true)   // メニューを表示
 * ```
 *
 * @param visible true: メニューを表示 / false: メニューを非表示
 */
fun Toolbar.setMenuItemsVisible(visible: Boolean) {
  val menu = this.menu
  // Every item, including ones already hidden, is set to the same visibility.
  menu.children.asIterable().map {
    it.isVisible = visible
  }
}

/**
 * メニューアイテムのクリックに View.OnClickListener を連打防止付きで設定
 *
 * 500ms の間隔で連打を防止します。
 *
 * @param listener View.OnClickListener インターフェース（ラムダ式使用可能）
 */
fun Toolbar.setOnClickListenerDebounced(listener: View.OnClickListener) {
  // Each call gets its own flag, so separate toolbars never share a throttle. enableClick sets the
  // flag back to true after the 500 ms delay.
  val isClickEnabled = Ref.BooleanRef().apply { element = true }
  
  fun enableClick() {
    isClickEnabled.element = true
  }
  
  val delegate = ThrottledClickListener(
    isClickEnabled,
    this,
    ::enableClick,
    500,
    listener
  )
  
  // Replaces any menu item listener set earlier, including one from the two functions below.
  this.setOnMenuItemClickListener(delegate)
}

/**
 * メニューアイテムのクリックリスナーにデバウンス（連打防止）を追加
 *
 * メニューアイテムのタップに連打防止処理を追加します。
 * setOnMenuItemClickListener で使用されます。
 *
 * 使用例:
 * ```
 * toolbar.setOnMenuItemClickDebounced { item ->
 *   when(item.itemId) {
 *     R.id.action_settings -> openSettings()
 *   }
 * }
 * ```
 *
 * @param listener メニューアイテムクリック時の処理ラムダ
 */
fun Toolbar.setOnMenuItemClickDebounced(listener: (MenuItem) -> Unit) {
  val isClickEnabled = Ref.BooleanRef().apply { element = true }
  
  fun enableClick() {
    isClickEnabled.element = true
  }
  
  // Same throttle scheme as above, but it takes a MenuItem lambda. The last of these setters
  // called on a toolbar is the one that stays active.
  val delegate = ThrottledMenuItemListener(
    isClickEnabled,
    this,
    ::enableClick,
    500,
    listener
  )
  
  this.setOnMenuItemClickListener(delegate)
}

/**
 * メニューアイテムクリックリスナーを設定（デバウンス付き）
 *
 * Toolbar.OnMenuItemClickListener をデバウンスで包装します。
 *
 * 使用例:
 * ```
 * toolbar.setOnMenuItemClickListenerDebounced { item -> ... }
 * ```
 */
fun Toolbar.setOnMenuItemClickListenerDebounced(
  listener: Toolbar.OnMenuItemClickListener
) {
  val isClickEnabled = Ref.BooleanRef().apply { element = true }
  
  fun enableClick() {
    isClickEnabled.element = true
  }
  
  // Wraps an existing OnMenuItemClickListener with the same 500 ms flag scheme.
  val wrapper = ThrottledMenuDelegate(
    isClickEnabled,
    this,
    ::enableClick,
    500,
    listener
  )
  
  this.setOnMenuItemClickListener(wrapper)
}

/**
 * ナビゲーションクリックイベントを処理
 *
 * View.OnClickListener を DebouncedClickListener で包んでナビゲーションに設定します。
 *
 * 使用例:
 * ```
 * toolbar.setNavigationClickListener { finish() }
 * ```
 */
fun Toolbar.setNavigationClickListener(listener: View.OnClickListener) {
  // Navigation clicks go through DebouncedClickListener instead of the per-call flag the menu
  // setters use.
  this.setNavigationOnClickListener(object : DebouncedClickListener {
    override fun onDebouncedClick(view: View) {
      listener.onClick(view)
    }
  })
}

/**
 * A screen opened modally (not pushed) shows its toolbar menu (the close item); a pushed one hides
 * it and shows the back arrow instead.
 */
fun Toolbar.bindNotPushTransition(notPush: Boolean) = setMenuItemsVisible(notPush)
