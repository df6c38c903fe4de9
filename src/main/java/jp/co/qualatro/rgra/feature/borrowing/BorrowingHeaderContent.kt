package jp.co.qualatro.rgra.feature.borrowing

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem as BindingAdapter
import app.ui.binding2.BorrowingSummaryBinding

/**
 * Summary row bound to HeaderData. Unlike loan rows, it is not Dividable.
 */
data class BorrowingHeaderContent(
        private val model: HeaderData
        ) : BindingAdapter<BorrowingSummaryBinding>() {

    override val layoutId: Int
            get() = R.layout.item_borrowing_summary

    override fun createBinding(root: View): BorrowingSummaryBinding =
            BorrowingSummaryBinding.bind(root)

    override fun bindItem(binding: BorrowingSummaryBinding, index: Int) {
        binding.summary = model
    }

}
