/*
 * Binding adapters for basic View flags and a two-way "focused" attribute. The value is read with
 * hasFocus(), which is also true when a descendant has focus. bindFocusChange notifies binding on
 * focus changes: for a ViewGroup it watches the whole view tree, and for a plain view it chains
 * onto the existing focus listener.
 */
@file:JvmName("ViewKt")
package app.binding3

import android.view.View
import android.view.ViewGroup
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener

@InverseBindingAdapter(attribute = "focused")
fun isFocused(view: View) = view.hasFocus()

@BindingAdapter(value = ["visible"])
fun setVisible(view: View, visible: Boolean) {
    // visible=false removes the view from layout (GONE), while invisible=true keeps its space.
    view.visibility = if (visible) View.VISIBLE else View.GONE
}

@BindingAdapter(value = ["invisible"])
fun setInvisible(view: View, invisible: Boolean) {
    view.visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

@BindingAdapter(value = ["selected"])
fun setSelectedState(view: View, selected: Boolean) {
    view.isSelected = selected
}

@BindingAdapter(value = ["activated"])
fun setActivatedState(view: View, activated: Boolean) {
    view.isActivated = activated
}

@BindingAdapter(value = ["focused", "parentView", "dataChange"], requireAll = false)
fun bindFocusChange(
    view: View,
    @Suppress("UNUSED_PARAMETER") parentFocusedCallback: ValueListener?,
    focusChangeCallback: InverseBindingListener?
) {
    if (view is ViewGroup) {
        val observer = GlobalFocusChangeObserver(
            view,
            null,
            focusChangeCallback
        )
        view.viewTreeObserver.addOnGlobalFocusChangeListener(observer)
    } else {
        val currentListener = view.onFocusChangeListener
        val listener = { _: View, _: Boolean ->
            focusChangeCallback?.onChange()
            Unit
        }
        // The previous focus listener is handed to the wrapper along with the binding callback.
        view.onFocusChangeListener = FocusChangeListenerWrapper(currentListener, listener)
    }
}

/**
 * Walks up the parent chain recursively and returns false once a parent is not a View.
 */
fun View.isDescendantOf(group: ViewGroup): Boolean =
    parent == group || ((parent as? View)?.isDescendantOf(group) ?: false)
