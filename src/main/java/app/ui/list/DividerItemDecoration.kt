/*
 * Reserves space under each RecyclerView row whose Groupie item is Dividable with a non-null
 * divider, then paints that divider's drawable into the gap. getItemOffsets runs during layout and
 * sets a bottom offset equal to the divider height; onDraw then walks the attached children and
 * draws at each one's bottom edge. Drawables are loaded once per Divider and reused.
 */
package app.ui.list

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupieViewHolder as ItemViewHolder
import java.util.Collections
import java.util.HashMap

open class DividerItemDecoration : RecyclerView.ItemDecoration() {
    /**
     * Keyed by the Divider's own equals and hashCode, so equal dividers share one drawable;
     * entries are never removed.
     */
    private val drawableCache = Collections.synchronizedMap(HashMap<Divider, Drawable>())
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val params =
            view.layoutParams as RecyclerView.LayoutParams

        val position = params.viewLayoutPosition
        // Rows without a divider get no space; with one, the indexed assignment calls set(0, 0, 0,
        // height), so height 2 adds 2 px below the row only.
        outRect.set(0, 0, 0, 0)
        ((parent.getChildViewHolder(view) as? ItemViewHolder)?.item as? Dividable)?.divider?.let { divider ->
            outRect[0, 0, 0] = divider.height
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val adapter = (parent.getChildViewHolder(child) as? ItemViewHolder)?.item as? Dividable
            adapter?.divider?.let { div ->
                var divider = drawableCache[div]
                if (divider == null) {
                    divider = ContextCompat.getDrawable(parent.context, div.drawableRes)
                    // Only non-null drawables are cached, so a missing resource is looked up again
                    // on every draw.
                    if (divider != null) drawableCache[div] = divider
                }
                if (divider != null) {
                    val params =
                        child.layoutParams as RecyclerView.LayoutParams
                    // Spans the padded width minus insets: width 1080, padding 16 on each side and
                    // insets 0 give left 16 and right 1064.
                    val left = parent.paddingStart + div.startInset
                    val right = parent.width - parent.paddingEnd - div.endInset
                    // Adding translationY keeps the divider under a row that is moving; bottom
                    // 300, margin 0 and translationY 12.7 give top 312.
                    val top: Int =
                        child.bottom + params.bottomMargin + child.translationY.toInt()
                    val bottom = top + div.height
                    divider.setBounds(left, top, right, bottom)
                    divider.draw(c)
                }
            }
        }
    }

}
