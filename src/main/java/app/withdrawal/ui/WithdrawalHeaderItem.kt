package app.withdrawal.ui

import android.view.View
import androidx.databinding.ViewDataBinding
import app.R
import app.databinding.StateTextBinding
import widget.binding.BaseBindingAdapter
import widget.binding.StatefulItem

class WithdrawalHeaderItem(
    viewModel: WithdrawalHeaderViewModel
) : BaseBindingAdapter<WithdrawalHeaderViewModel>(viewModel) {

    override fun createBinding(view: View): n0.a_2 {
        return StateTextBinding.bind(view)
    }

    /**
     * The layout variable state holds the view model itself.
     */
    override fun bindViewModel(binding: ViewDataBinding, viewModel: StatefulItem<*>) {
        (binding as StateTextBinding).state = viewModel as WithdrawalHeaderViewModel
    }

    override fun findViewModel(binding: ViewDataBinding): StatefulItem<*> {
        // Reads back the view model stored by bindViewModel.
        return (binding as StateTextBinding).state
    }

    override fun getLayoutId(): Int {
        return R.layout.state_text
    }
}
