package app.mail2

import android.view.View
import androidx.annotation.LayoutRes
import app.binding.TitleBinding
import app.dialog.ArgumentsHolder
import androidx.viewbinding.ViewBinding as BindingBase
import com.xwray.groupie.Item as ItemAdapter

class MailAddressItem(private val mailAddress: String) : ArgumentsHolder(2131493111) {
    override fun createBinding(view: View): BindingBase = TitleBinding.bind(view)

    override fun getArguments(): Array<Any?> = arrayOf(mailAddress)

    /**
     * A payload is returned only for another MailAddressItem whose address differs. Null means no
     * partial rebind is needed.
     */
    override fun getChangePayload(newItem: ItemAdapter): Any? {
        if (newItem !is MailAddressItem) return null
        return if (mailAddress != newItem.mailAddress) Payload(newItem.mailAddress)
        else null
    }

    override fun bindItem(viewBinding: BindingBase, position: Int) {
        viewBinding as TitleBinding
        viewBinding.title = mailAddress
    }

    /**
     * Empty payloads mean a full rebind. Otherwise only Payload entries apply, the last one wins,
     * and bindings are flushed at once.
     */
    override fun bindWithPayloads(viewBinding: BindingBase, position: Int, payloads: List<Any>) {
        viewBinding as TitleBinding
        if (payloads.isEmpty()) bindItem(viewBinding, position)
        else {
            payloads.forEach {
                if (it is Payload) viewBinding.title = it.mailAddress
            }
            viewBinding.executePendingBindings()
        }
    }

    @get:LayoutRes
    override val layoutId: Int
        get() = 2131493111

    data class Payload(val mailAddress: String?)
}
