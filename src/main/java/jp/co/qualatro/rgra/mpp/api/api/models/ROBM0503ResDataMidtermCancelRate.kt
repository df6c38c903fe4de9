package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 【ROBM0503: 定期預金 中途解約利率取得】レスポンスデータ - 中途解約利率リスト
 */
@Serializable
data class ROBM0503ResDataMidtermCancelRate(
    // 定期預金番号
    @SerialName("deposit_no")
    val depositNo: String,
    // 預入金額
    @SerialName("deposit_amount")
    val depositAmount: Long,
    // 中途解約利率
    @SerialName("midterm_cancel_rate")
    val midtermCancelRate: String
)
