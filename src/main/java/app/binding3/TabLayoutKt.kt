/*
 * Two-way binding for a TabLayout's selected position. setSelectedPosition marks the layout with a
 * tag and posts a TabSelectRunnable instead of selecting at once. The tab-selected listener
 * notifies binding only once that tag is set, so selections made before any bound position was
 * applied are not written back.
 */
@file:JvmName("TabLayoutKt")
package app.binding3

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingListener
import com.google.android.material.tabs.TabLayout

// Tag key marking that the selected position was set through binding.
private const val SELECTED_POSITION_TAG = 50331648

@BindingAdapter(value = ["selectedPosition"])
fun setSelectedPosition(layout: TabLayout, position: Int) {
    // -100 means there is no position to select.
    if (position == -100) return

    // Nothing here clears the tag, so after the first bound position every later selection
    // notifies binding, user taps included.
    layout.setTag(SELECTED_POSITION_TAG, true)

    // Select the tab asynchronously.
    val task = TabSelectRunnable(layout, position)
    layout.post(task)
}

@BindingAdapter(value = ["selectedPositionAttrChanged"])
fun bindSelectedPosition(
    layout: TabLayout,
    selectedPositionAttrChanged: InverseBindingListener
) {
    val listener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {
            // ignored.
        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            val isSingle = (layout.getTag(SELECTED_POSITION_TAG) as? Boolean) ?: false
            if (isSingle) {
                selectedPositionAttrChanged.onChange()
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            // ignored.
        }
    }

    layout.addOnTabSelectedListener(listener)
}
