package app.card

import app.request.DeleteMyCardReq
import app.request.UpdMyCardRecommendReq
import jp.co.qualatro.rgra.mpp.domain.MyCardInfo

/**
 * Every state is a singleton object or a data class, so states with equal contents compare equal.
 */
sealed class MyCardState {

    /**
     * 開始
     */
    object Started : MyCardState()

    /**
     * アイドル
     */
    object Idle : MyCardState()

    /**
     * ローディング
     */
    object Loading : MyCardState()

    /**
     * 初期化済み
     */
    object Initialized : MyCardState()

    /**
     * 無効化
     */
    object Inactive : MyCardState()

    /**
     * 有効
     */
    object Active : MyCardState()

    /**
     * 成功
     *
     * @property myCardAndSMInfo My card and state machine information
     */
    data class Succeed(val myCardAndSMInfo: MyCardAndStateMachineInfo) : MyCardState()

    /**
     * カードを交換する
     *
     * @property myCardInfo My card information
     * @property needRefreshDetails 詳細を更新する必要があるかどうか
     */
    data class SwapMyCardInfo(val myCardInfo: MyCardInfo, val needRefreshDetails: Boolean) : MyCardState()

    /**
     * スワップ
     *
     * @property myCardAndSMInfo My card and state machine information
     */
    data class Swapped(val myCardAndSMInfo: MyCardAndStateMachineInfo) : MyCardState()

    data class UpdateRecommend(val id: String, val needsRegister: Boolean) : MyCardState()

    /**
     * Keeps the failed request alongside the error, so its contents are still there after the
     * failure.
     */
    data class UpdRecommendFail(val throwable: Throwable, val request: UpdMyCardRecommendReq) : MyCardState()

    /**
     * Like UpdRecommendFail, it holds the delete request that failed together with its error.
     */
    data class DeleteFail(val throwable: Throwable, val request: DeleteMyCardReq) : MyCardState()

    /**
     * Unlike DeleteFail, it has only the error and no request.
     */
    data class DeleteAlertFail(val throwable: Throwable) : MyCardState()

    /**
     * マイカード削除
     *
     * @property id id
     */
    data class DeleteMyCard(val id: String) : MyCardState()

    /**
     * 失敗
     *
     * @property throwable throw
     */
    data class Fail(val throwable: Throwable) : MyCardState()
}
