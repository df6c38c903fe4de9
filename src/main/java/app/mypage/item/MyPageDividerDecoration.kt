/*
 * Draws a divider under each visible row and reserves room for it below the row. The divider kind
 * comes from each row's MyPageViewHolder.divider. getItemOffsets adds a bottom gap equal to that
 * kind's height, and onDraw paints the kind's drawable into that gap. Drawables are loaded from
 * resId on first use and reused after that.
 */
package app.mypage.item

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.mypage.items.MyPageViewHolder
import java.util.Collections
import java.util.EnumMap
import jp.co.qualatro.rgra.feature.top.mypage.MyPageDivider

class MyPageDividerDecoration : RecyclerView.ItemDecoration() {

    /**
     * Keyed by divider kind. A kind is stored only after ContextCompat returns a non-null
     * drawable, so None and failed loads never enter the map.
     */
    private val drawableCache: MutableMap<MyPageDivider, Drawable>
            = Collections.synchronizedMap(EnumMap(MyPageDivider::class.java))

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.set(0, 0, 0, 0)

        // Every child must be bound to a MyPageViewHolder, or this cast throws ClassCastException.
        val holder = parent.getChildViewHolder(view) as MyPageViewHolder<*>
        outRect.set(0, 0, 0, holder.divider.height)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val end = parent.width - parent.paddingEnd

        val childCount = parent.childCount
        if (childCount <= 0) return

        var index = 0
        // childCount was checked above, so the body always runs at least once; index is advanced
        // before the exit test at the bottom.
        while (true) {
            val child = parent.getChildAt(index++)
            val holder = parent.getChildViewHolder(child) as MyPageViewHolder<*>

            // Drawables are loaded once per divider kind; None draws nothing.
            val drawable = drawableCache[holder.divider] ?: run {
                val context = parent.context
                holder.divider
                    .takeIf { it != MyPageDivider.None }
                    ?.let { placement ->
                        ContextCompat.getDrawable(context, placement.resId)?.also {
                            drawableCache[placement] = it
                        }
                    }
            }

            if (drawable != null) {
                val params: RecyclerView.LayoutParams = child.layoutParams as RecyclerView.LayoutParams

                // Horizontally, the divider runs from paddingStart plus the kind's startMargin to
                // width minus paddingEnd. Vertically it starts past the child's bottom margin:
                // with child.bottom 200, bottomMargin 8 and height 2, top is 208 and bottom is
                // 210.
                val length = parent.paddingStart + holder.divider.startMargin
                val top: Int = child.bottom + params.bottomMargin
                val bottom: Int = top + holder.divider.height
                drawable.setBounds(length, top, end, bottom)
                drawable.draw(canvas)
            }

            if (index >= childCount) break
        }
    }
}
