/*
 * Picks and stores the divider drawn under a my-page item, changing that item in place and
 * returning it. A two-item list sets the first item's divider from how it compares with the
 * second. A list of any other size clears the last item's divider.
 */
package jp.co.qualatro.rgra.feature.top.mypage

import app.mypage.item.MyPageItem
import app.mypage.item.MyPageItem.PlaceholderItem

internal class DecideDividerReference(
    private val receiver: MyPageViewModel
) : (List<MyPageItem>) -> MyPageItem {

    override fun invoke(list: List<MyPageItem>): MyPageItem {
        @Suppress("foldInitializerAndIfToElvis")
        var result = if (list.size == 2) {
            with(list[0]) {
                divider = when {
                    this is PlaceholderItem -> MyPageDivider.None
                    // Same kind with an equal span gives the thin Item line; same kind with a
                    // different span, or a different kind, gives a Group gap.
                    isSameKind(list[1]) -> when (span) {
                        list[1].span -> MyPageDivider.Item
                        else -> MyPageDivider.Group
                    }

                    else -> MyPageDivider.Group
                }
                this
            }
        } else null

        if(result == null) {
            result = list.last().apply {
                divider = MyPageDivider.None
            }
        }

        return result
    }
}
