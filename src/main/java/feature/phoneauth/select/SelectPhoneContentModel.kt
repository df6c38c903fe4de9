package feature.phoneauth.select

import android.view.View
import app.phoneauth.R
import app.phoneauth.databinding.ItemPhoneAuthBinding
import app.ui.list.Dividable
import app.ui.list.Divider
import widget.binding.BaseBindingAdapter

/**
 * Row for one phone. The divider comes from the state that was read once at construction.
 */
class SelectPhoneContentModel(viewModel: SelectPhoneContentViewModel) :
        BaseBindingAdapter<ItemPhoneAuthBinding, SelectPhoneContentViewModel>(
                viewModel
        ), Dividable {

    /**
     * Captured once, so a later applyState on the view model does not change the divider returned
     * here.
     */
    private val state: SelectPhoneContentState = viewModel.state

    override val layoutId: Int
        get() = R.layout.item_phone_auth

    override fun createBinding(view: View): ItemPhoneAuthBinding = ItemPhoneAuthBinding.bind(view)

    override fun ItemPhoneAuthBinding.bindViewModel(
            viewModel: SelectPhoneContentViewModel
    ) {
        model = viewModel
    }

    override fun ItemPhoneAuthBinding.getBoundViewModel(): SelectPhoneContentViewModel? =
            model

    override val divider: Divider
        get() = state.divider
}
