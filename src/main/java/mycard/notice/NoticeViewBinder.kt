package mycard.notice

import android.view.View
import androidx.databinding.ViewDataBinding
import app.databinding.CardTextBinding
import app.mycard.ui.MyCardItemBinder

class NoticeViewBinder(viewModel: NoticeViewModel) :
    MyCardItemBinder<NoticeViewModel>(viewModel) {
    override val layoutId: Int
        get() = R.layout.card_text

    public override fun bindViewModel(binding: ViewDataBinding, viewModel: NoticeViewModel) {
        // The cast throws ClassCastException unless the binding came from card_text, which
        // layoutId and createBinding produce.
        binding as CardTextBinding
        binding.model = viewModel
    }

    public override fun getViewModel(binding: ViewDataBinding): NoticeViewModel {
        // The same cast applies here; this binder only ever reads CardTextBinding.
        binding as CardTextBinding
        return binding.model
    }

    override fun createBinding(view: View): ViewDataBinding {
        return CardTextBinding.bind(view)
    }
}
