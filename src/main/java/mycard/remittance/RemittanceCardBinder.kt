package mycard.remittance

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import app.databinding.HomeFragmentBaseBinding
import app.mycard.ui.MyCardItemBinder
import widget.binding.StatefulItem

/**
 * Binds remittance cards to the home_fragment_base layout via CardViewModel.
 */
class RemittanceCardBinder(viewModel: CardViewModel) : MyCardItemBinder(viewModel) {
    override val layoutId: Int
        get() = R.layout.home_fragment_base
    override fun createBinding(view: View): ViewBinding =
        HomeFragmentBaseBinding.bind(view)

    /**
     * Throws ClassCastException unless the binding came from createBinding and the item is a
     * CardViewModel.
     */
    override fun bindViewModel(binding: ViewDataBinding, viewModel: StatefulItem<*>) {
        (binding as HomeFragmentBaseBinding).setViewModel(viewModel as CardViewModel)
    }

    /**
     * Returns null when no view model has been bound yet.
     */
    override fun findViewModel(binding: ViewDataBinding): StatefulItem<*>? {
        return (binding as HomeFragmentBaseBinding).getViewModel()
    }
}
