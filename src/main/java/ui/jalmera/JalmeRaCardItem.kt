/*
 * Binds a Visa debit card row layout to its JalmeRaCardViewModel and drives its loading indicator.
 * After the base class binds a state, it observes the view model's loading flag with the view
 * holder as lifecycle owner. Each true value starts a two-second coroutine, and when that
 * coroutine ends or is cancelled it calls hideLoading.
 */
package ui.jalmera

import android.view.View
import jp.co.qualatro.rgra.R
import androidx.lifecycle.lifecycleScope
import app.databinding.MyCardBinding
import app.mycard.ui.MyCardItemBinder
import app.mycard.ui.MyCardItemState
import jp.co.qualatro.rgra.common.extension.observeOnDestroy
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import widget.binding.LifecycleViewHolder
import app.mycard.MyCard

internal class JalmeRaCardItem(viewModel: JalmeRaCardViewModel) :
    MyCardItemBinder<MyCard.JalmeRa, MyCardBinding, JalmeRaCardViewModel>(viewModel) {

    override fun createBinding(view: View): MyCardBinding {
        return MyCardBinding.bind(view)
    }

    override fun bindViewModel(binding: MyCardBinding, viewModel: JalmeRaCardViewModel) {
        binding.setViewModel(viewModel)
    }

    override fun findViewModel(binding: MyCardBinding): JalmeRaCardViewModel? {
        return binding.viewModel
    }

    @OptIn(InternalCoroutinesApi::class)
    override fun onStateBound(
        viewHolder: LifecycleViewHolder<MyCardBinding>,
        newState: MyCardItemState<MyCard.JalmeRa>,
        stateChanged: Boolean,
    ) {
        super.onStateBound(viewHolder, newState, stateChanged)
        getViewModel().isShowingLoading().observe(viewHolder) {
            if (it) {
                // hides the loading state after two seconds, or as soon as the job is cancelled
                val job = viewHolder.lifecycleScope.launch {
                    delay(2000)
                }.also {
                    // With onCancelling = true the handler runs as soon as cancellation begins,
                    // not only after normal completion, so hideLoading is reached on either path.
                    it.invokeOnCompletion(invokeImmediately = false, onCancelling = true) {
                        getViewModel().hideLoading()
                    }
                }
                // Cancels the timer when the view holder's lifecycle is destroyed, which also
                // triggers the hideLoading handler above.
                viewHolder.lifecycle.observeOnDestroy { job.cancel() }
            }
        }
    }

    override fun getLayoutId() = R.layout.item_my_card_visa_debit
}
