package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 引落口座情報 リクエスト当落口座変更に必要な情報
 *
 * @property transferDate 振込日
 * @property usuallyMonthTransferAmount 普段の月の振込回数
 */
@Serializable
data class ROBM0605ReqCondition(
    @SerialName("transfer_date") val transferDate: String,
    @SerialName("usually_month_transfer_amount") val usuallyMonthTransferAmount: Long
)
