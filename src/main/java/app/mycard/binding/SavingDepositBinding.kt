package app.mycard.binding

import android.view.View
import androidx.databinding.ViewDataBinding
import app.R
import app.databinding.HomeCardBaseBinding
import app.mycard.ui.MyCardItemBinder
import androidx.viewbinding.ViewBinding as BindingBase
import widget.binding.StatefulItem

class SavingDepositBinding(viewModel: SavingDepositViewModel) : MyCardItemBinder(viewModel) {

    override val layoutResId = R.layout.home_card_base

    override fun createBinding(view: View): BindingBase = HomeCardBaseBinding.bind(view)

    override fun bindViewModel(binding: ViewDataBinding, viewModel: StatefulItem) {
        // Both casts throw ClassCastException unless the layout is home_card_base and the item is
        // a SavingDepositViewModel.
        val bindings = binding as HomeCardBaseBinding
        val vm = viewModel as SavingDepositViewModel
        bindings.viewModel = vm
    }

    override fun getViewModel(binding: ViewDataBinding): StatefulItem? {
        val bindings = binding as HomeCardBaseBinding
        // This is null until bindViewModel has set a view model on this binding.
        return bindings.viewModel
    }
}
