package drabera

import jp.co.qualatro.rgra.mpp.domain.InvestInfo

/**
 * [DrabeRaState] に対するイベント
 */
sealed class DrabeRaEvent {

    /**
     * 読込要求
     */
    object LoadRequest : DrabeRaEvent()

    /**
     * 更新要求
     */
    object RefreshRequest : DrabeRaEvent()

    /**
     * 再読処理要求
     */
    object ReloadRequest : DrabeRaEvent()

    /**
     * 完了通知
     */
    object DismissRequest : DrabeRaEvent()

    /**
     * リトライ処理要求
     */
    object RetryRequest : DrabeRaEvent()

    /**
     * 処理成功
     */
    data class Succeed(val investInfo: InvestInfo) : DrabeRaEvent()

    /**
     * 処理失敗
     */
    data class Fail(val throwable: Throwable) : DrabeRaEvent()
}
