/*
 * Binds the text_item layout for an empty-list row, storing the EmptyItemViewModel in the
 * binding's item variable and reading it back from there so the base adapter can find the bound
 * model.
 */
package emptyitem

import android.view.View
import app.selbetra.TextItemBinding
import widget.binding.BaseBindingAdapter
import jp.co.qualatro.rgra.R

class EmptyItemBinder(viewModel: EmptyItemViewModel) : BaseBindingAdapter<TextItemBinding, EmptyItemState, EmptyItemViewModel>(viewModel) {

    override fun getLayoutId(): Int = R.layout.text_item

    override fun createBinding(view: View): TextItemBinding {
        return TextItemBinding.bind(view)
    }

    override fun findViewModel(binding: TextItemBinding): EmptyItemViewModel? {
        return binding.item
    }

    override fun bindViewModel(binding: TextItemBinding, state: EmptyItemViewModel) {
        binding.item = state
    }
}
