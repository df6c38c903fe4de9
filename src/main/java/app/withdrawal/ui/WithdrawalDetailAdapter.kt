/*
 * Binds one withdrawal transaction row to the saving_card_name layout. bindViewModel stores the
 * WithdrawalDetailViewModel in the binding, and findViewModel reads the same object back from
 * there. The row's divider comes from the view model's state as it was when the adapter was built.
 */
package app.withdrawal.ui

import android.view.View
import androidx.databinding.ViewDataBinding
import app.R
import app.databinding.SavingCardNameBinding
import app.ui.list.Dividable
import app.ui.list.Divider
import widget.binding.BaseBindingAdapter
import widget.binding.StatefulItem

class WithdrawalDetailAdapter(
    viewModel: WithdrawalDetailViewModel
) : BaseBindingAdapter<SavingCardNameBinding, WithdrawalDetailState, WithdrawalDetailViewModel>(viewModel), Dividable {

    /**
     * The state object is read once, here. The divider below comes from this snapshot, not from
     * any later applyState call.
     */
    private val state = viewModel.state

    override fun createBinding(view: View): SavingCardNameBinding = SavingCardNameBinding.bindView(view)

    override fun bindViewModel(
        binding: SavingCardNameBinding,
        viewModel: WithdrawalDetailViewModel
    ) = (binding as SavingCardNameBinding).let {
        it.viewModel = viewModel as WithdrawalDetailViewModel
    }

    override fun findViewModel(binding: SavingCardNameBinding): WithdrawalDetailViewModel? = (binding as SavingCardNameBinding).viewModel

    override fun getLayoutId() = R.layout.saving_card_name

    override val divider: Divider get() = state.divider
}
