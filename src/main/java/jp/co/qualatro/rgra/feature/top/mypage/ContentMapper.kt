/*
 * Returns each item unchanged unless it is a TopEventMapper, which is rebuilt from the page's
 * MyPageInfo through mapToEvent.
 */
package jp.co.qualatro.rgra.feature.top.mypage

import app.mypage.item.MyPageItem
import app.mypage.item.TopEventMapper
import jp.co.qualatro.rgra.mpp.domain.MyPageInfo

internal class ContentMapper(
    private val domain: MyPageInfo
) : (MyPageItem) -> MyPageItem {

    override fun invoke(item: MyPageItem): MyPageItem = when (item) {
        is TopEventMapper -> item.mapToEvent(domain)
        else -> item
    }
}
