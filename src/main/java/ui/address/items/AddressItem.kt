/*
 * Shows one address as a list row title and updates it in place when only the address changes.
 * getChangePayload compares the old and new items and yields an AddressPayload, which bind applies
 * in place of a full rebind through bindItem.
 */
package ui.address.items

import android.view.View
import com.xwray.groupie.Item as ItemAdapter
import androidx.viewbinding.ViewBinding as BindingBase
import app.binding.TitleBinding as TitleBindingBase
import app.dialog.ArgumentsHolder

class AddressItem(private val address: String) :
    ArgumentsHolder<BindingBase>(R.layout.withdraw_account_address) {

    override fun getArguments(): Array<out Any?> = arrayOf<Any?>(address)

    /**
     * Returns null when the new item is another type or holds the same address, so no partial
     * update is sent; for old "a" and new "b" it returns AddressPayload("b").
     */
    override fun getChangePayload(newItem: ItemAdapter<*>): Any? {
        if (newItem is AddressItem) {
            if (address != newItem.address) {
                return AddressPayload(newItem.address)
            }
        }
        return null
    }

    override fun createBinding(view: View): BindingBase {
        return TitleBindingBase.bind(view)
    }

    override fun bindItem(binding: BindingBase, position: Int) {
        (binding as TitleBindingBase).apply {
            setTitle(this@AddressItem.address)
        }
    }

    override fun bind(binding: BindingBase, position: Int, payloads: MutableList<Any>) {
        (binding as TitleBindingBase).apply {
            if (payloads.isEmpty()) {
                bindItem(this, position)
            } else {
                payloads.forEach { payload ->
                    when (payload) {
                        is AddressPayload -> setTitle(payload.address)
                    }
                }
                // Pushes the title change to the views now instead of on the next frame; payloads
                // of other types are ignored above.
                executePendingBindings()
            }
        }
    }

    override fun getLayoutId() = R.layout.withdraw_account_address

    data class AddressPayload(val address: String?) {
        override fun toString() = "Payload(address=$address)"
    }
}
