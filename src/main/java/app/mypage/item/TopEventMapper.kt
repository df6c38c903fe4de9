/*
 * Declares a one-method contract that turns a MyPageInfo into a single MyPageItem.
 */
package app.mypage.item

import jp.co.qualatro.rgra.mpp.domain.MyPageInfo

interface TopEventMapper {
    fun mapToEvent(input: MyPageInfo): MyPageItem
}
