/*
 * Small view helpers: building AppString values from a resource ID with format arguments or from a
 * literal string, clearing focus, showing or hiding the soft keyboard, and reading the window size
 * in pixels. The object repeats these under several names for callers, and adds error display
 * through the activated state and an amount reformat.
 */
package app.dialog

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import androidx.core.content.getSystemService
import androidx.fragment.app.Fragment
import jp.co.qualatro.rgra.common.AppString

/**
 * View拡張ユーティリティ
 */

/**
 * 文字列IDから AppString を生成
 */
fun stringId(@StringRes resId: Int, vararg args: Any): AppString.StringId {
  // The spread copies the varargs into a new Array<Any>, so a call with no args gives an empty
  // array.
  return AppString.StringId(resId, arrayOf(*args))
}

/**
 * 文字列値から AppString を生成
 */
fun stringVal(value: String): AppString.StringVal {
  return AppString.StringVal(value)
}

/**
 * Viewのフォーカスを安全にクリア
 */
fun View.clearFocusSafely() {
  clearFocus()
  // The keyboard is hidden in a posted task that runs after clearFocus. windowToken is read when
  // that task runs, so it is null if the view has been detached by then.
  post {
    context.getSystemService<InputMethodManager>()?.hideSoftInputFromWindow(windowToken, 0)
  }
}

/**
 * キーボードを表示
 */
fun View.showKeyboard() {
  requestFocus()
  // showSoftInput is issued 100 ms after requestFocus, not in the same call, and does nothing if
  // no InputMethodManager is available.
  postDelayed({
    val imm = context.getSystemService<InputMethodManager>()
    imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
  }, 100)
}

/**
 * 画面の高さを取得
 */
fun Context.getScreenHeight(): Int {
  // requireNotNull throws IllegalArgumentException if the context returns no WindowManager.
  val windowManager = requireNotNull(getSystemService<WindowManager>())

  // On API 30 and later, this is the current window's bounds including system bars. Earlier
  // releases read the default display's metrics, which can leave out system decorations, so the
  // two branches may give different heights on the same screen.
  return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
    windowManager.currentWindowMetrics.bounds.height()
  } else {
    val displayMetrics = DisplayMetrics()
    @Suppress("DEPRECATION")
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    displayMetrics.heightPixels
  }
}

/**
 * 画面の幅を取得
 */
fun Context.getScreenWidth(): Int {
  val windowManager = requireNotNull(getSystemService<WindowManager>())

  // Uses the same branching as getScreenHeight, but returns widths.
  return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
    windowManager.currentWindowMetrics.bounds.width()
  } else {
    val displayMetrics = DisplayMetrics()
    @Suppress("DEPRECATION")
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    displayMetrics.widthPixels
  }
}

/**
 * Fragmentからキーボードを隠す
 */
fun Fragment.hideKeyboard() {
  val imm = requireContext().getSystemService<InputMethodManager>()
  // requireContext and requireView throw IllegalStateException when the fragment is detached or
  // has no view. HIDE_NOT_ALWAYS does not hide a keyboard that was shown with SHOW_FORCED.
  imm?.hideSoftInputFromWindow(requireView().windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

/** The callers' object form of the functions above. */
object ViewUtils {
  /**
   * The qualified name reaches the top-level function. An unqualified stringId here would resolve
   * to this member and call itself.
   */
  fun stringId(@StringRes resId: Int, vararg args: Any): AppString.StringId = app.dialog.stringId(resId, *args)
  /**
   * This and the seven members below all delegate to stringId. The members without args produce a
   * StringId with an empty argument array.
   */
  fun stringIdOf(@StringRes resId: Int, vararg args: Any): AppString.StringId = stringId(resId, *args)
  fun stringRes(@StringRes resId: Int, vararg args: Any): AppString.StringId = stringId(resId, *args)
  fun appString(@StringRes resId: Int, vararg args: Any): AppString.StringId = stringId(resId, *args)
  fun appStringOf(@StringRes resId: Int, vararg args: Any): AppString.StringId = stringId(resId, *args)
  fun resource(@StringRes resId: Int): AppString.StringId = stringId(resId)
  fun fromResource(@StringRes resId: Int): AppString.StringId = stringId(resId)
  fun message(@StringRes resId: Int): AppString.StringId = stringId(resId)
  fun getString(@StringRes resId: Int): AppString.StringId = stringId(resId)

  @JvmStatic
  fun toAppString(value: String): AppString.StringVal = stringVal(value)
  fun stringValue(value: String): AppString.StringVal = stringVal(value)
  fun fromText(value: String): AppString.StringVal = stringVal(value)

  /** A field area's error state: shown through the view's activated state. */
  fun showError(view: View) { view.isActivated = true }
  /**
   * Clears the activated state that showError sets.
   */
  fun hideError(view: View) { view.isActivated = false }
  fun showKeyboard(view: View) = view.showKeyboard()
  fun showSoftKeyboard(view: View) = view.showKeyboard()
  fun hideKeyboard(fragment: Fragment) = fragment.hideKeyboard()
  fun screenWidth(context: Context): Int = context.getScreenWidth()
  fun getScreenWidth(context: Context): Int = context.getScreenWidth()
  fun screenHeight(context: Context): Int = context.getScreenHeight()

  /** Shows the amount already in [editText] in the signed yen format that the screen's binding keeps while typing. */
  fun applyAmountFormat(editText: android.widget.EditText) =
    editText.setText(jp.co.qualatro.rgra.common.util.Formatter.SignedYen.format(editText.text?.toString().orEmpty()))
}
