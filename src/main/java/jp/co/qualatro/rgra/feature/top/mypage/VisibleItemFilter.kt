/*
 * Predicate that keeps an item with no service type, or one whose service type is in the page's
 * serviceTypeList.
 */
package jp.co.qualatro.rgra.feature.top.mypage

import app.mypage.item.MyPageItem
import app.mypage.item.ServiceTypeProvider
import jp.co.qualatro.rgra.mpp.domain.MyPageInfo

internal class VisibleItemFilter(
    private val domain: MyPageInfo
) : (MyPageItem) -> Boolean {

    override fun invoke(item: MyPageItem) = when (item) {
        is ServiceTypeProvider -> item.serviceType in domain.serviceTypeList
        else -> true
    }
}
