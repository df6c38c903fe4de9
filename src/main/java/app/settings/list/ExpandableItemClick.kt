/*
 * Footer click handler that passes the item's model to its CheckListener's bindItem.
 */
package app.settings.list

import android.view.View

class ExpandableItemClick(private val item: ExpandableItem) : Function1<View, Unit> {
    override fun invoke(view: View) {
        item.viewModel.bindItem(item.model)
    }

}
