/*
 * Connects the notice card layout to its view model through data binding. createBinding wraps an
 * inflated view, bindViewModel attaches the model, and findViewModel reads back whatever model the
 * binding currently holds.
 */
package mycard.notice

import android.view.View
import jp.co.qualatro.rgra.R
import app.mycard.MyCard
import app.databinding.CardTextBinding
import app.mycard.ui.MyCardItemBinder

class NoticeViewBinder(viewModel: NoticeViewModel) :
    MyCardItemBinder<MyCard.Notice2, CardTextBinding, NoticeViewModel>(viewModel) {

    override fun getLayoutId(): Int = R.layout.item_my_card_notice

    override fun bindViewModel(binding: CardTextBinding, viewModel: NoticeViewModel) {
        binding.setModel(viewModel)
    }

    override fun findViewModel(binding: CardTextBinding): NoticeViewModel? {
        return binding.model
    }

    override fun createBinding(view: View): CardTextBinding {
        return CardTextBinding.bind(view)
    }
}
