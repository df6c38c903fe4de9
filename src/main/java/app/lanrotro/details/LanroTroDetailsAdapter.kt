package app.lanrotro.details

import android.view.View
import androidx.databinding.ViewDataBinding
import app.databinding.DepositSummaryBinding
import app.mycard.ui.MyCardItemBinder
import widget.binding.StatefulItem

internal class LanroTroDetailsAdapter(
    viewModel: LanroTroDetailsViewModel
) : MyCardItemBinder(viewModel) {
    override val layoutId = R.layout.deposit_summary

    override fun createBinding(v: View) = DepositSummaryBinding.bind(v)

    /**
     * The view model must be a LanroTroDetailsViewModel, or the cast throws ClassCastException.
     */
    override fun bindViewModel(binding: ViewDataBinding, viewModel: StatefulItem) {
        (binding as DepositSummaryBinding).summary = viewModel as LanroTroDetailsViewModel
    }

    /**
     * This returns the object set in bindViewModel, so the binding carries its own view model.
     */
    override fun findViewModel(binding: ViewDataBinding): StatefulItem {
        return (binding as DepositSummaryBinding).summary
    }
}
