package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 【ROBM0503: 定期預金 中途解約利率取得】レスポンスデータ - 詳細データ
 */
@Serializable
data class ROBM0503ResData(
    // 合計払戻予定金額
    @SerialName("total_payment_amount")
    val totalPaymentAmount: Long,
    // 中途解約利率リスト
    @SerialName("midterm_cancel_rate_list")
    val midtermCancelRateList: List<ROBM0503ResDataMidtermCancelRate>,
    // 処理区分
    @SerialName("processing_type")
    val processingType: String,
    // 払戻予定日
    @SerialName("payment_date")
    val paymentDate: String
)
