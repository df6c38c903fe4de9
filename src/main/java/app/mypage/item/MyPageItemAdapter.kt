/*
 * Maps each entry of the view model's contents to a Groupie row, choosing the row class by item
 * kind, and passes the whole list to update so the adapter diffs it against the rows already
 * shown.
 */
package app.mypage.item

import com.xwray.groupie.GroupAdapter as ItemListAdapter
import jp.co.qualatro.rgra.feature.top.mypage.MyPageViewModel
import app.mypage.items.MyPageContentItem
import app.mypage.items.MyPageRowItem
import app.mypage.items.MyPageSimpleItem
import app.mypage.items.MyPageUnreadItem
import app.mypage.items.MyPageViewHolder

class MyPageItemAdapter(private val viewModel: MyPageViewModel) : ItemListAdapter<MyPageViewHolder<*>>() {

    fun buildItems() {
        // The when takes its first matching branch, so Notice must stay above the general
        // SimpleItem check, or notices would become MyPageRowItem rows.
        update(viewModel.contents.map { item ->
            when (item) {
                is MyPageItem.SimpleItem.Notice -> MyPageUnreadItem(item, viewModel)
                is MyPageItem.SimpleItem -> MyPageRowItem(item, viewModel)
                is MyPageItem.AmountItem -> MyPageContentItem(item, viewModel)
                is MyPageItem.PlaceholderItem -> MyPageSimpleItem(item)
            }
        })
    }
}
