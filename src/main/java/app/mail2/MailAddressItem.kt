/*
 * Shows a mail address as a title row in a Groupie list. When an item is replaced by one with a
 * different address, getChangePayload hands over a Payload with the new address. bind then only
 * resets the title instead of rebinding the row. Equal addresses, or items of another type, give
 * no payload.
 */
package app.mail2

import android.view.View
import androidx.annotation.LayoutRes
import app.binding.TitleBinding
import app.dialog.ArgumentsHolder
import androidx.viewbinding.ViewBinding as BindingBase
import com.xwray.groupie.Item as ItemAdapter

/**
 * The layout id passed here is the same value that getLayoutId returns.
 */
class MailAddressItem(private val mailAddress: String) : ArgumentsHolder<BindingBase>(2131493111) {
    override fun createBinding(view: View): BindingBase = TitleBinding.bind(view)

    override fun getArguments(): Array<Any?> = arrayOf(mailAddress)

    override fun getChangePayload(newItem: ItemAdapter<*>): Any? {
        if (newItem !is MailAddressItem) return null
        return if (mailAddress != newItem.mailAddress) Payload(newItem.mailAddress)
        else null
    }

    override fun bindItem(viewBinding: BindingBase, position: Int) {
        viewBinding as TitleBinding
        viewBinding.setTitle(mailAddress)
    }

    override fun bind(viewBinding: BindingBase, position: Int, payloads: MutableList<Any>) {
        viewBinding as TitleBinding
        // With no payloads the row is bound fully. Otherwise each Payload sets the title, and
        // non-Payload entries are ignored.
        if (payloads.isEmpty()) bindItem(viewBinding, position)
        else {
            payloads.forEach {
                if (it is Payload) viewBinding.setTitle(it.mailAddress)
            }
            // Pending bindings are run at once, so the new title is applied during this bind call.
            viewBinding.executePendingBindings()
        }
    }

    @LayoutRes
    override fun getLayoutId(): Int
        = 2131493111

    data class Payload(val mailAddress: String?)
}
