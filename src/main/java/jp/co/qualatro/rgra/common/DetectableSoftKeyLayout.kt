/*
 * Tracks whether the on-screen keyboard is showing by comparing the height offered to this layout
 * during measurement with the display height, and tells the listener each time that judgement
 * flips. The flag starts false and changes only inside onMeasure, so isSoftKeyVisible reflects the
 * last measure pass.
 */
package jp.co.qualatro.rgra.common

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.WindowManager

import androidx.constraintlayout.widget.ConstraintLayout

class DetectableSoftKeyLayout(c: Context, attrs: AttributeSet) :
  ConstraintLayout(c, attrs) {
  private val screenSize = Point()
  private var listener: SoftKeyListener? = null
  private var softKeyVisible = false

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    try {
      val currentHeight = MeasureSpec.getSize(heightMeasureSpec)
      val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
      @Suppress("DEPRECATION")
      val display = wm.defaultDisplay
      display.getSize(screenSize)
      // Example: a display height of 1920 and an offered height of 1200 give a diff of 720, which
      // is over 100, so the keyboard counts as visible.
      val diff = screenSize.y - currentHeight

      // 画面の高さとの差が100を超えたらソフトキー表示中とみなす
      if (
        softKeyVisible != (diff > 100)
      ) {
        softKeyVisible = !softKeyVisible
        listener?.onSoftKeyVisibilityChanged(softKeyVisible)
      }
    } catch (e: RuntimeException) {
    }
    // Any RuntimeException from the check is swallowed, so normal measurement still runs.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
  }

  fun isSoftKeyVisible(): Boolean = softKeyVisible

  fun setListener(listener: SoftKeyListener?) {
    this.listener = listener
  }

  interface SoftKeyListener {
    fun onSoftKeyVisibilityChanged(visible: Boolean)
  }
}
