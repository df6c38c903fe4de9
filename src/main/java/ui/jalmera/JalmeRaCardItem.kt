package ui.jalmera

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding as BindingBase
import app.databinding.MyCardBinding
import app.mycard.ui.MyCardItemBinder
import app.mycard.ui.MyCardItemState
import jp.co.qualatro.rgra.common.extension.observeOnDestroy
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import widget.binding.LifecycleViewHolder
import app.mycard.MyCard

internal class JalmeRaCardItem(viewModel: JalmeRaCardViewModel) :
    MyCardItemBinder<MyCard.JalmeRa, JalmeRaCardViewModel, MyCardBinding>(viewModel) {

    override fun createBinding(view: View): BindingBase {
        return MyCardBinding.bind(view)
    }

    override fun MyCardBinding.bindViewModel(viewModel: JalmeRaCardViewModel) {
        this.viewModel = viewModel
    }

    override fun MyCardBinding.findViewModel(): JalmeRaCardViewModel? {
        return this.viewModel
    }

    override fun onStateBound(
        viewHolder: LifecycleViewHolder,
        newState: MyCardItemState<MyCard.JalmeRa>,
        stateChanged: Boolean,
    ) {
        super.onStateBound(viewHolder, newState, stateChanged)
        // Each true emission starts its own two-second job; a false emission starts nothing.
        viewModel.isLoading3().observe(viewHolder) {
            if (it) {
                // hides the loading state after two seconds, or as soon as the job is cancelled
                val job = viewHolder.lifecycleScope.launch {
                    delay(2000)
                }.also {
                    // onCancelling = true runs the handler as soon as cancellation begins.
                    // invokeImmediately = false skips it if the job is already finished when
                    // registered.
                    it.invokeOnCompletion(invokeImmediately = false, onCancelling = true) {
                        viewModel.hideLoading()
                    }
                }
                // Cancelling on lifecycle destroy still reaches the completion handler, so the
                // loading flag is reset even when the holder goes away early.
                observeOnDestroy(viewHolder.lifecycle) { job.cancel() }
            }
        }
    }

    override fun layoutId() = R.layout.my_card
}
