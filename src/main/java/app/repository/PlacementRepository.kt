package app.repository

import jp.co.qualatro.rgra.mpp.domain.WebViewApiResponse

/**
 * Every operation is a suspend call that returns a WebViewApiResponse. Account numbers and the
 * deposit amount are passed as strings.
 */
interface PlacementRepository {
    /**
     * 預入処理
     */
    suspend fun placeDeposit(accountNo: String, depositAmount: String): WebViewApiResponse

    /**
     * 口座情報取得
     */
    suspend fun fetchAccount(accountNo: String): WebViewApiResponse

    /**
     * 口座解約処理
     */
    suspend fun closeAccount(accountNo: String): WebViewApiResponse

    /**
     * 預入情報取得
     */
    suspend fun fetchPlacements(): WebViewApiResponse

    /**
     * 預入金振替処理
     */
    suspend fun transferFunds(fromAccountNo: String, toAccountNo: String): WebViewApiResponse

    /**
     * 満期預金自動継続処理
     */
    suspend fun setAutoRenew(enabled: Boolean): WebViewApiResponse

    /**
     * 満期預金継続取消処理
     */
    suspend fun cancelPlacement(accountNo: String): WebViewApiResponse

}
