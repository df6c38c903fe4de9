package misc

import com.xwray.groupie.Item as ItemAdapter
import android.view.View
import app.dialog.ArgumentsHolder
import androidx.viewbinding.ViewBinding as BindingBase
import app.binding.ItemDetailBinding
import jp.co.qualatro.rgra.R
import kotlin.collections.o_2

/**
 * Equal labels give equal hashes passed to the superclass.
 */
class MiscPhoneItem(
    private val model: MiscPhoneModel
) : ArgumentsHolder(model.label.hashCode()) {
    data class Payload(val model: MiscPhoneModel)

    override fun getArguments(): Array<Any?> = arrayOf(model)

    override fun getLayoutId(): Int {
        return R.layout.item_detail
    }

    override fun createBinding(view: View): BindingBase {
        return ItemDetailBinding.bind(view)
    }

    /**
     * Returns null when models are equal; otherwise a Payload with the new model.
     */
    override fun getChangePayload(newItem: ItemAdapter): Any? {
        if (newItem is MiscPhoneItem) {
            val diff = model != newItem.model
            if (diff) return Payload(newItem.model)
        }
        return null
    }

    override fun bindData(binding: BindingBase, position: Int) {
        val b = binding as ItemDetailBinding
        b.setItem(model)
    }

    override fun bindPayloads(binding: BindingBase, position: Int, payloads: MutableList<Any?>) {
        val b = binding as ItemDetailBinding
        // Empty payloads mean a full rebind.
        if (payloads.isEmpty()) {
            bindData(b, position)
        } else {
            o_2.i(payloads).forEach {
                when (it) {
                    is Payload -> b.setItem(it.model)
                }
            }
            // Flush so the update shows now, not next frame.
            b.executePendingBindings()
        }
    }
}
