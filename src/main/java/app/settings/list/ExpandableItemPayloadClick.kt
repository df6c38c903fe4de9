/*
 * Casts the stored payload to CheckableItem and passes it to the item's CheckListener.
 */
package app.settings.list

import android.view.View
import app.ui.list.CheckableItem

class ExpandableItemPayloadClick(
    private val item: ExpandableItem,
    private val payload: Any
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        item.viewModel.bindItem(payload as CheckableItem)
    }
}
