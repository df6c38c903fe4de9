package app.occupation

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import app.binding.spinner.BaseBinding
import app.ui.list.Divider
import app.ui.list.Dividable
import jp.co.qualatro.rgra.R
import widget.binding.BaseBindingAdapter
import widget.binding.StatefulItem

class OccupationBinder(
    private val viewModel: OccupationViewModel
) : BaseBindingAdapter<ViewDataBinding?, StatefulItem<*>?>(viewModel), Dividable {
    /**
     * The divider is taken from the view model, so binder and item always agree.
     */
    override val divider: Divider
        get() = viewModel.divider
    override val layoutId: Int
        get() = R.layout.occupation_simple_item

    override fun createBinding(view: View): ViewBinding {
        return BaseBinding.bind(view)
    }

    override fun bindViewModel(binding: ViewDataBinding?, viewModel: StatefulItem<*>?) {
        // The casts fail unless the binding is a BaseBinding and the item is an
        // OccupationViewModel. A null in either throws.
        val targetBinding: BaseBinding? = binding as BaseBinding?
        val targetViewModel: OccupationViewModel? = viewModel as OccupationViewModel?
        targetBinding!!.setViewModel(targetViewModel!!)
    }

    override fun getBoundViewModel(binding: ViewDataBinding?): StatefulItem<*>? {
        // A null binding throws a NullPointerException here.
        return (binding as BaseBinding?)!!.getViewModel()
    }
}
