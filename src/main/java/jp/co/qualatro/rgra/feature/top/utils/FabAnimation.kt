/*
 * CoordinatorLayout behavior that slides a floating action button out of view when content scrolls
 * down and brings it back when content scrolls up. Its (Context, AttributeSet) constructor lets a
 * layout file declare it as a behavior.
 */
package jp.co.qualatro.rgra.feature.top.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton

class FabAnimation(context: Context, attrs: AttributeSet) : FloatingActionButton.Behavior() {

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: FloatingActionButton,
        directTargetChild: View,
        target: View,
        axes: Int
    ): Boolean {
        // Accepting only the exact vertical axis means only vertical nested scrolls reach
        // onNestedPreScroll; horizontal or combined-axis scrolls are ignored.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL
    }

    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: FloatingActionButton, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (dy > 0) {
            // スクロールが下へ向かっている
            // ボタンを下に移動させてから隠す
            val margin = (child.layoutParams as CoordinatorLayout.LayoutParams).bottomMargin
            // Moves the button down by its height plus its bottom margin, for example 56 + 16 = 72
            // px, which clears the bottom edge when the button sits there. A dy of 0 leaves the
            // button where it is.
            child.animate()
                .translationY((child.height + margin).toFloat())
                .setInterpolator(DecelerateInterpolator())
                .start()
        } else if (dy < 0) {
            // スクロールが上へ向かっている
            // ボタンを上に戻す
            child.animate()
                .translationY(0f)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .start()
        }
    }
}
