/*
 * Binds a disableDrag attribute to an AppBarLayout in a CoordinatorLayout by installing a new
 * Behavior whose drag callback refuses dragging while the flag is true.
 */
@file:JvmName("AppBarLayoutKt")
package app.binding3

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.BindingAdapter
import com.google.android.material.appbar.AppBarLayout

@BindingAdapter(value = ["disableDrag"])
fun setDragEnabled(layout: AppBarLayout, disableDrag: Boolean) {
    // Any other parent layout is left untouched.
    val params = layout.layoutParams as? CoordinatorLayout.LayoutParams ?: return

    val behavior = AppBarLayout.Behavior()
    val dragCallback = object : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout): Boolean = !disableDrag
    }
    behavior.setDragCallback(dragCallback)

    params.setBehavior(behavior)
    layout.layoutParams = params
}
