/*
 * Two-way binding for SwipeRefreshLayout's refreshing state, where the setter and getter go
 * straight to isRefreshing. A swipe notifies binding through dataChange so it reads isRefreshing
 * back, and it also invokes the bound onRefresh listener.
 */
@file:JvmName("SwipeRefreshLayoutKt")
package app.binding3

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

@InverseBindingAdapter(attribute = "refreshing")
fun isRefreshing(layout: SwipeRefreshLayout) = layout.isRefreshing

@BindingAdapter(value = ["refreshing"])
fun setRefreshing(layout: SwipeRefreshLayout, refreshing: Boolean) {
    layout.isRefreshing = refreshing
}

@BindingAdapter(value = ["onRefresh", "dataChange"], requireAll = false)
fun bindOnRefreshListener(
    layout: SwipeRefreshLayout,
    listener: SwipeRefreshLayout.OnRefreshListener,
    callback: InverseBindingListener?
) {
    // The binding callback runs first, then the user's refresh listener.
    layout.setOnRefreshListener {
        callback?.onChange()
        listener.onRefresh()
    }
}
