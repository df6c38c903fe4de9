/*
 * Binds one DetailsItem to the item_header layout as a list row. The item's position serves both
 * as the row's id and as its single argument.
 */
package valrevio

import android.view.View
import app.binding.spinner.DetailsItemBinding
import app.dialog.ArgumentsHolder
import jp.co.qualatro.rgra.R

class DetailsAdapter(
    private val item : DetailsItem
) : ArgumentsHolder<DetailsItemBinding>(item.position.toLong()) {
    override fun getLayoutId() = R.layout.item_header

    override fun getArguments() = arrayOf(item.position)

    override fun createBinding(view: View): DetailsItemBinding {
        return DetailsItemBinding.bindDetailsItem(view)
    }

    override fun bindItem(viewBinding: DetailsItemBinding, position: Int) {
       // The whole item is set on the binding, so the position parameter goes unused here.
       viewBinding.setViewModel(item)
    }
}
