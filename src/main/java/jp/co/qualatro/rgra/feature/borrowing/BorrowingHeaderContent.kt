/*
 * Groupie row for the borrowing summary header. It binds a HeaderData, which carries the total
 * balance text and the current datetime, to the summary binding.
 */
package jp.co.qualatro.rgra.feature.borrowing

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem as BindingAdapter
import app.ui.binding2.BorrowingSummaryBinding
import jp.co.qualatro.rgra.R

data class BorrowingHeaderContent(
        private val model: HeaderData
        ) : BindingAdapter<BorrowingSummaryBinding>() {

    override fun getLayout(): Int = R.layout.item_borrowing_header

    override fun initializeViewBinding(root: View): BorrowingSummaryBinding =
            BorrowingSummaryBinding.inflate(root)

    override fun bind(binding: BorrowingSummaryBinding, index: Int) {
        binding.setSummary(model)
    }

}
