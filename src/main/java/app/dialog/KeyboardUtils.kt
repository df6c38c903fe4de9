@file:JvmName("KeyboardUtils")

package app.dialog

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.getSystemService

/**
 * Hides the soft keyboard shown for this view's window.
 */
fun View.hideKeyboard() {
  context.getSystemService<InputMethodManager>()?.hideSoftInputFromWindow(windowToken, 0)
}
