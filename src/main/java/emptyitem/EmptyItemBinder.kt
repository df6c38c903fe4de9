package emptyitem

import android.view.View
import bindings.TextItemBinding
import widget.binding.BaseBindingAdapter
import jp.co.qualatro.rgra.R

class EmptyItemBinder(viewModel: EmptyItemViewModel) : BaseBindingAdapter<TextItemBinding, EmptyItemViewModel>(viewModel) {

    override val layoutId: Int
        get() = R.layout.text_item

    override fun createBinding(view: View): TextItemBinding {
        return TextItemBinding.bind(view)
    }

    /**
     * Both accessors use the same binding variable, item, so a bound model can be read back.
     */
    override fun TextItemBinding.findViewModel(): EmptyItemViewModel? {
        return item
    }

    override fun TextItemBinding.bindViewModel(viewModel: EmptyItemViewModel) {
        item = viewModel
    }
}
