/*
 * Calls onLoadMore once when scrolling brings the last visible row within visibleThreshold of the
 * end, then waits until the adapter's item count grows before it can fire again. Setting enabled
 * to false skips the whole check.
 */
package app.ui.list

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PaginationScrollListener(
    private val visibleThreshold: Int,
    private val onLoadMore: () -> Unit
) : RecyclerView.OnScrollListener() {
    var enabled = true

    /**
     * Item count seen when the last load finished.
     */
    private var previousTotal = 0

    /**
     * Starts true, so nothing fires until the item count first rises above previousTotal.
     */
    private var loading = true

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (enabled) {
            val layoutManager: RecyclerView.LayoutManager? = recyclerView.layoutManager

            // Any other layout manager throws here on the first scroll.
            val lastVisibleItemPosition: Int = when (layoutManager) {
                is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
                is GridLayoutManager -> layoutManager.findLastVisibleItemPosition()
                else -> throw IllegalStateException("PaginationOnScrollListener can only be used with LinearLayoutManager or GridLayoutManager")
            }
            val totalItemCount: Int = recyclerView.adapter?.itemCount ?: 0

            // A grown count ends the pending load; if a load adds no items, loading stays true and
            // no further call is made.
            if (loading && totalItemCount > previousTotal) {
                loading = false
                previousTotal = totalItemCount
            }

            // With 20 items and threshold 5, last visible position 15 satisfies 15 >= 15 and
            // triggers a load.
            if (!loading && totalItemCount > 0 && lastVisibleItemPosition >= totalItemCount - visibleThreshold) {
                loading = true
                onLoadMore()
            }
        }
    }

}
