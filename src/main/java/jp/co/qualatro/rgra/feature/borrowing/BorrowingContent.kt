/*
 * Groupie row that shows one loan card by handing its content and selection listener to a view
 * binding. The row's divider comes straight from that content.
 */
package jp.co.qualatro.rgra.feature.borrowing

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem as BindingAdapter
import app.ui.binding2.BorrowingDetailBinding
import app.ui.list.Dividable
import app.ui.list.Divider
import jp.co.qualatro.rgra.R

data class BorrowingContent(
        private val content: LoanCardContent,
        private val viewModel: BorrowingContentListener
        ) : BindingAdapter<BorrowingDetailBinding>(), Dividable {

    override val divider: Divider?
            get() = content.divider

    override fun getLayout(): Int = R.layout.item_borrowing_content

    /**
     * Binds to the view Groupie has already inflated from getLayout instead of inflating a new
     * one.
     */
    override fun initializeViewBinding(root: View): BorrowingDetailBinding =
            BorrowingDetailBinding.bind(root)

    override fun bind(binding: BorrowingDetailBinding, index: Int) {
        binding.setItem(content)
        binding.setListener(viewModel)
    }

}
