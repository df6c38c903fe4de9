/*
 * Renders a MiscAcceptingAddressModel into a list row through data binding and supports partial
 * updates. When a replacing item's model differs, getChangePayload wraps the new model in a
 * payload, and bind assigns just that model to the binding; with no payloads it falls back to
 * bindItem.
 */
package ui.address.items

import android.view.View
import com.xwray.groupie.Item as ItemAdapter
import androidx.viewbinding.ViewBinding as BindingBase
import app.binding.ItemMiscAcceptingAddressBinding as MiscAcceptingAddressBinding
import app.dialog.ArgumentsHolder

class MiscAcceptingAddressItem(private val model: MiscAcceptingAddressModel) :
    ArgumentsHolder<BindingBase>(R.layout.misc_accepting_address) {

    override fun getArguments(): Array<out Any?> = arrayOf<Any?>(model)

    override fun getChangePayload(newItem: ItemAdapter<*>): Any? {
        if (newItem is MiscAcceptingAddressItem) {
            // Data class equality compares both addresses, so a change in either one, for example
            // only acceptingAddress, produces a payload.
            if (model != newItem.model) {
                return MiscAcceptingAddressPayload(newItem.model)
            }
        }
        return null
    }

    override fun createBinding(view: View): BindingBase {
        return MiscAcceptingAddressBinding.bind(view)
    }

    override fun bindItem(binding: BindingBase, position: Int) {
        (binding as MiscAcceptingAddressBinding).apply {
            model = this@MiscAcceptingAddressItem.model
        }
    }

    override fun bind(binding: BindingBase, position: Int, payloads: MutableList<Any>) {
        (binding as MiscAcceptingAddressBinding).apply {
            if (payloads.isEmpty()) {
                bindItem(this, position)
            } else {
                payloads.forEach { payload ->
                    when (payload) {
                        is MiscAcceptingAddressPayload -> model = payload.model
                    }
                }
                // Applies the assigned model to the views immediately so the row updates within
                // this bind pass.
                executePendingBindings()
            }
        }
    }

    override fun getLayoutId() = R.layout.misc_accepting_address

    data class MiscAcceptingAddressPayload(val model: MiscAcceptingAddressModel) {
        override fun toString() = "Payload(model=$model)"
    }
}
