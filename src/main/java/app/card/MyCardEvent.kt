package app.card

import app.request.DeleteMyCardReq
import app.request.UpdMyCardRecommendReq
import app.statemachine.SideEffect
import jp.co.qualatro.rgra.mpp.domain.MyCardInfo

/**
 * Card event
 */
sealed class MyCardEvent : SideEffect {

    /**
     * 初期化
     */
    object Initialize : MyCardEvent()

    /**
     * リフレッシュ
     */
    object Refresh : MyCardEvent()

    /**
     * 計算
     *
     * @property newMyCardInfo 新しいカード[情報][MyCardInfo]
     * @property needRefreshDetails 詳細を更新する必要があるかどうか
     */
    data class Calculate(val newMyCardInfo: MyCardInfo, val needRefreshDetails: Boolean) : MyCardEvent()

    /**
     * Carries the full request, where the matching state UpdateRecommend holds only an id and a flag.
     */
    data class UpdRecommend(val request: UpdMyCardRecommendReq) : MyCardEvent()

    /**
     * Carries the request, which the DeleteFail state keeps if the delete fails.
     */
    data class Delete(val request: DeleteMyCardReq) : MyCardEvent()

    /**
     * 子への通知
     *
     * @property newMyCardInfo 新しいカード情報[MyCardInfo]
     */
    data class NotifyChildren(val newMyCardInfo: MyCardInfo) : MyCardEvent()
}
