package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * CAM今月のカード利用額応答のdataパラメーターの実装。
 *
 * @property currentMonthUseAmount CAM応答の今月のカード利用額
 * @property currentDatetime CAM応答時刻
 */
@Serializable
data class ROBM5114ResData(
    @SerialName("current_month_use_amount")
    val currentMonthUseAmount: Long,
    @SerialName("current_datetime")
    val currentDatetime: String,
)
