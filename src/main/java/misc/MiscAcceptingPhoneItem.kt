/*
 * Shows one accepting-phone row through view binding. The label's hash, widened to Long, goes to
 * the base constructor. When a new item replaces this one and its model differs, getChangePayload
 * wraps the new model in a Payload, and bind then sets only that model instead of running a full
 * bind.
 */
package misc

import com.xwray.groupie.Item as ItemAdapter
import android.view.View
import app.dialog.ArgumentsHolder
import androidx.viewbinding.ViewBinding as BindingBase
import app.binding.ItemMiscAcceptingPhoneBinding as MiscAcceptingPhoneBinding
import jp.co.qualatro.rgra.R

class MiscAcceptingPhoneItem(
    private val model: MiscAcceptingPhoneModel
) : ArgumentsHolder<BindingBase>(model.label.hashCode().toLong()) {
    data class Payload(val model: MiscAcceptingPhoneModel)

    override fun getArguments(): Array<Any?> = arrayOf(model)

    override fun getLayoutId(): Int {
        return R.layout.app_misc_accepting_phone_item
    }

    override fun createBinding(view: View): BindingBase {
        return MiscAcceptingPhoneBinding.bind(view)
    }

    /**
     * Data-class equality compares all five model fields, so a change in any of them yields a
     * Payload, while an equal model or another item type yields null.
     */
    override fun getChangePayload(newItem: ItemAdapter<*>): Any? {
        if (newItem is MiscAcceptingPhoneItem) {
            val diff = model != newItem.model
            if (diff) return Payload(newItem.model)
        }
        return null
    }

    override fun bindItem(binding: BindingBase, position: Int) {
        val b = binding as MiscAcceptingPhoneBinding
        b.setItem(model)
    }

    override fun bind(binding: BindingBase, position: Int, payloads: MutableList<Any>) {
        val b = binding as MiscAcceptingPhoneBinding
        // An empty payload list means a full bind from this item's own model.
        if (payloads.isEmpty()) {
            bindItem(b, position)
        } else {
            payloads.filterNotNull().forEach {
                when (it) {
                    is Payload -> b.setItem(it.model)
                }
            }
            // Applies the queued binding changes right away rather than waiting for the next
            // frame.
            b.executePendingBindings()
        }
    }
}
