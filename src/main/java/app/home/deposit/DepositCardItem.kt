package app.home.deposit

import android.view.View
import androidx.databinding.ViewDataBinding
import app.R
import app.databinding.DepositSummaryBinding
import app.mycard.MyCard
import app.mycard.ui.MyCardItemBinder
import app.mycard.ui.MyCardItemState
import widget.binding.LifecycleViewHolder
import widget.binding.StatefulItem

class DepositCardItem(viewModel: DepositCardViewModel) : MyCardItemBinder<MyCard.Deposit>(viewModel) {

    override fun createBinding(view: View): DepositSummaryBinding {
        return DepositSummaryBinding.bind(view)
    }

    @Suppress("UNCHECKED_CAST")
    override fun bindViewModel(binding: ViewDataBinding, viewModel: StatefulItem) {
        // Smart-cast: any other binding type throws ClassCastException.
        binding as DepositSummaryBinding
        binding.summary = viewModel as DepositCardViewModel
    }

    @Suppress("UNCHECKED_CAST")
    override fun findViewModel(binding: ViewDataBinding): StatefulItem? {
        binding as DepositSummaryBinding
        return binding.summary
    }

    override fun getLayoutRes(): Int = R.layout.deposit_summary

    override fun onStateBound(
        holder: LifecycleViewHolder,
        state: MyCardItemState<MyCard.Deposit>,
        isRefresh: Boolean
    ) {
        // Super runs first. The holder is the lifecycle owner, so the progress observer is removed
        // when the holder's lifecycle is destroyed.
        super.onStateBound(holder, state, isRefresh)
        (viewModel as DepositCardViewModel)
            .progress
            .observe(holder, UnitObserver(holder, this, 0))
    }
}
