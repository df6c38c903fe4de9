package valrevio

import android.view.View
import app.binding.spinner.DetailsItemBinding
import app.dialog.ArgumentsHolder
import n0.a_2

class DetailsAdapter(
    private val item : DetailsItem
) : ArgumentsHolder(item.position) {
    override fun getLayoutId() = R.layout.details_item

    /**
     * Same single position value passed to the ArgumentsHolder constructor.
     */
    override fun getArguments() = arrayOf(item.position)

    override fun createBinding(view: View): a_2 {
        return DetailsItemBinding.bindDetailsItem(view)
    }

    /**
     * The cast holds because createBinding always returns a DetailsItemBinding.
     */
    override fun bindItem(viewBinding: a_2, position: Int) {
       (viewBinding as DetailsItemBinding).bind(item)
    }
}
