/*
 * Maps each BorrowingItem to a Groupie row and pushes all rows to the adapter in one update. The
 * listener given to the constructor goes to both loan card kinds, so their selections reach it.
 */
package jp.co.qualatro.rgra.feature.borrowing

import com.xwray.groupie.viewbinding.BindableItem as BindingAdapter
import com.xwray.groupie.GroupAdapter as ItemListAdapter
import com.xwray.groupie.GroupieViewHolder as ItemViewHolder
import app.ui.list.TextItem

/**
 * リストの表示を担うクラス
 * 各項目はBorrowingItemで管理する
 */
class BorrowingAdapter(
        private val viewModel: BorrowingAdapterListener
        ): ItemListAdapter<ItemViewHolder>() {

    fun submitItems(items: List<BorrowingItem>) {
        val baseItems: List<BindingAdapter<*>> = items.map {
            when(it) {
                is BorrowingItem.Header -> BorrowingHeaderContent(it)
                is BorrowingItem.SectionHeader -> TextItem(it)
                is BorrowingItem.LanroTroContent -> BorrowingContent(it, viewModel)
                is BorrowingItem.HousingLoanContent -> BorrowingContent(it, viewModel)
            }
        }
        // Replaces the rows by diffing them against the current ones, with move detection turned
        // on.
        update(baseItems, true)
    }

}
