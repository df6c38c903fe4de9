/*
 * Shows one phone row in the shared detail layout, using the label's hash, widened to Long, as the
 * base constructor value. A Payload carrying the new model is returned only when the replacement
 * item's model differs. bind then sets just that model instead of doing a full bind. The binding
 * is already typed, so no cast is needed.
 */
package misc

import com.xwray.groupie.Item as ItemAdapter
import android.view.View
import app.dialog.ArgumentsHolder
import app.binding.ItemDetailBinding
import jp.co.qualatro.rgra.R

class MiscPhoneItem(
    private val model: MiscPhoneModel
) : ArgumentsHolder<ItemDetailBinding>(model.label.hashCode().toLong()) {
    data class Payload(val model: MiscPhoneModel)

    override fun getArguments(): Array<Any?> = arrayOf(model)

    override fun getLayoutId(): Int {
        return R.layout.item_detail
    }

    override fun createBinding(view: View): ItemDetailBinding {
        return ItemDetailBinding.bind(view)
    }

    override fun getChangePayload(newItem: ItemAdapter<*>): Any? {
        if (newItem is MiscPhoneItem) {
            // Any field change, including the top or bottom flags, makes the models unequal.
            val diff = model != newItem.model
            if (diff) return Payload(newItem.model)
        }
        return null
    }

    override fun bindItem(binding: ItemDetailBinding, position: Int) {
        binding.setItem(model)
    }

    override fun bind(binding: ItemDetailBinding, position: Int, payloads: MutableList<Any>) {
        // No payloads means a full bind from this item's own model.
        if (payloads.isEmpty()) {
            bindItem(binding, position)
        } else {
            payloads.filterNotNull().forEach {
                when (it) {
                    is Payload -> binding.setItem(it.model)
                }
            }
            // Forces the updated model onto the views immediately.
            binding.executePendingBindings()
        }
    }
}
