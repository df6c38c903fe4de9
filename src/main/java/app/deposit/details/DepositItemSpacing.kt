/*
 * Gives list rows divider offsets except where none are wanted: the last row gets none, and so
 * does an account summary row directly followed by a month title row.
 */
package app.deposit.details

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.DividerItemDecoration

class DepositItemSpacing : DividerItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        val params = view.layoutParams as RecyclerView.LayoutParams
        when {
            params.viewLayoutPosition >= adapter.itemCount - 1 -> outRect.set(0, 0, 0, 0)
            // These checks assume that a row's view type equals its layout id.
            adapter.getItemViewType(params.viewLayoutPosition) != R.layout.account_summary ->
                super.getItemOffsets(outRect, view, parent, state)
            adapter.getItemViewType(params.viewLayoutPosition + 1) != R.layout.month_title ->
                super.getItemOffsets(outRect, view, parent, state)
            else -> outRect.set(0, 0, 0, 0)
        }
    }
}
