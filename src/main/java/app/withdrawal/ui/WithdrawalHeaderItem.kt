/*
 * Binds the monthly withdrawal header view model to the state_text layout. The view model is
 * stored in the binding's state variable, and findViewModel reads it back from that same variable,
 * so the two overrides must keep using it together.
 */
package app.withdrawal.ui

import android.view.View
import androidx.databinding.ViewDataBinding
import app.R
import app.databinding.StateTextBinding
import widget.binding.BaseBindingAdapter
import widget.binding.StatefulItem

class WithdrawalHeaderItem(
    viewModel: WithdrawalHeaderViewModel
) : BaseBindingAdapter<StateTextBinding, WithdrawalHeaderState, WithdrawalHeaderViewModel>(viewModel) {

    override fun createBinding(view: View): StateTextBinding {
        return StateTextBinding.bind(view)
    }

    override fun bindViewModel(binding: StateTextBinding, viewModel: WithdrawalHeaderViewModel) {
        (binding as StateTextBinding).state = viewModel as WithdrawalHeaderViewModel
    }

    override fun findViewModel(binding: StateTextBinding): WithdrawalHeaderViewModel? {
        return (binding as StateTextBinding).state
    }

    override fun getLayoutId(): Int {
        return R.layout.state_text
    }
}
