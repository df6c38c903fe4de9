/*
 * Groupie row that shows an empty-result message by handing its EmptyMessageHolder to the binding;
 * the item id comes from the holder's hashCode, so equal data-class holders share an id.
 */
package app.storesearch.map

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import app.storesearch.databinding.CountBinding

class EmptyItem(private val model: EmptyMessageHolder) : BindableItem<CountBinding>(model.hashCode().toLong()) {
    override fun getLayout(): Int = 2131493152
    override fun initializeViewBinding(view: View): CountBinding = CountBinding.bind(view)

    override fun bind(viewBinding: CountBinding, position: Int) {
        viewBinding.setCountItem(model)
    }
}
