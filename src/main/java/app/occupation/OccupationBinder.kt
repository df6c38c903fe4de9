/*
 * Adapts an OccupationViewModel to a list row: it inflates the self-employed content layout,
 * attaches the view model to the row's BaseBinding and reads it back from there, and passes the
 * view model's divider on to the list.
 */
package app.occupation

import android.view.View
import app.binding.spinner.BaseBinding
import app.ui.list.Divider
import app.ui.list.Dividable
import jp.co.qualatro.rgra.R
import widget.binding.BaseBindingAdapter
import app.ui.list.SelectableViewModel

class OccupationBinder(
    private val viewModel: OccupationViewModel
) : BaseBindingAdapter<BaseBinding, SelectableViewModel.State2, OccupationViewModel>(viewModel), Dividable {
    /**
     * Read from the view model on each access, so the row follows whatever divider the view model
     * holds at that moment.
     */
    override val divider: Divider?
        get() = viewModel.divider
    override fun getLayoutId(): Int = R.layout.item_self_employed_content

    override fun createBinding(view: View): BaseBinding {
        return BaseBinding.bind(view)
    }

    override fun bindViewModel(binding: BaseBinding, viewModel: OccupationViewModel) {
        val targetBinding: BaseBinding? = binding as BaseBinding?
        val targetViewModel: OccupationViewModel? = viewModel as OccupationViewModel?
        targetBinding!!.setViewModel(targetViewModel!!)
    }

    override fun findViewModel(binding: BaseBinding): OccupationViewModel? {
        return (binding as BaseBinding?)!!.getViewModel()
    }
}
