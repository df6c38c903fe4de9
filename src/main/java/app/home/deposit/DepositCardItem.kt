/*
 * Adapts a deposit card view model to the item_my_card_deposit layout. The view model is stored in
 * the binding's summary variable, and findViewModel reads it back from there. On every state bind,
 * the view model's progress stream is also tied to the holder's lifecycle. Turning progress on
 * then starts a timed coroutine that turns it off again.
 */
package app.home.deposit

import android.view.View
import jp.co.qualatro.rgra.R
import app.databinding.DepositSummaryBinding2 as DepositSummaryBinding
import app.mycard.MyCard
import app.mycard.ui.MyCardItemBinder
import app.mycard.ui.MyCardItemState
import androidx.lifecycle.lifecycleScope
import jp.co.qualatro.rgra.common.extension.observeOnDestroy
import kotlinx.coroutines.launch
import widget.binding.LifecycleViewHolder

class DepositCardItem(viewModel: DepositCardViewModel) :
    MyCardItemBinder<MyCard.Deposit, DepositSummaryBinding, DepositCardViewModel>(viewModel) {

    override fun createBinding(view: View): DepositSummaryBinding {
        return DepositSummaryBinding.bind(view)
    }

    override fun bindViewModel(binding: DepositSummaryBinding, viewModel: DepositCardViewModel) {
        binding.setSummary(viewModel)
    }

    override fun findViewModel(binding: DepositSummaryBinding): DepositCardViewModel? {
        return binding.summary
    }

    override fun getLayoutId(): Int = R.layout.item_my_card_deposit

    /**
     * While progress shows, a 2 s job runs; when it ends or is cancelled the progress is hidden,
     * and the job is cancelled with the holder.
     */
    override fun onStateBound(
        holder: LifecycleViewHolder<DepositSummaryBinding>,
        newState: MyCardItemState<MyCard.Deposit>,
        hasStateChange: Boolean
    ) {
        super.onStateBound(holder, newState, hasStateChange)
        // Drops observers left by an earlier bind of this holder; without this, each rebind would
        // add another observer, and a single true value would launch several jobs.
        getViewModel().progress.removeObservers(holder)
        getViewModel().progress.observe(holder) { shown ->
            if (shown) {
                val job = holder.lifecycleScope.launch { DepositCardItemJob()(this) }
                job.invokeOnCompletion { getViewModel().hideProgress() }
                holder.lifecycle.observeOnDestroy(JobCancelLambda(job))
            }
        }
    }
}
