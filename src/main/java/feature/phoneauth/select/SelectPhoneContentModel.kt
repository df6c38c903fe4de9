/*
 * Acts as the list item for one phone row: it inflates item_select_phone_content and sets the
 * row's view model as the binding's model, so the layout reads its LiveData. The divider comes
 * from the state captured at construction, not from later applyState calls.
 */
package feature.phoneauth.select

import android.view.View
import app.phoneauth.R
import app.phoneauth.databinding.ItemPhoneAuthBinding
import app.ui.list.Dividable
import app.ui.list.Divider
import widget.binding.BaseBindingAdapter

class SelectPhoneContentModel(viewModel: SelectPhoneContentViewModel) :
        BaseBindingAdapter<ItemPhoneAuthBinding, SelectPhoneContentState, SelectPhoneContentViewModel>(
                viewModel
        ), Dividable {

    private val state: SelectPhoneContentState = viewModel.state

    override fun getLayout(): Int = R.layout.item_select_phone_content

    override fun createBinding(view: View): ItemPhoneAuthBinding = requireNotNull(ItemPhoneAuthBinding.bind(view))

    override fun bindViewModel(
            binding: ItemPhoneAuthBinding,
            state: SelectPhoneContentViewModel
    ) {
        binding.model = state
    }

    override fun findViewModel(binding: ItemPhoneAuthBinding): SelectPhoneContentViewModel? =
            binding.model

    override val divider: Divider
        get() = state.divider
}
