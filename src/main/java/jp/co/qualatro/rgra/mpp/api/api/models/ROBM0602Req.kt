package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * ROBM0602
 * 口座情報リクエスト型
 *
 * @property accountNo 口座No
 * @property depositAmount 預入金額
 */
@Serializable
data class ROBM0602Req(
    @SerialName("account_no")
    val accountNo: String,
    @SerialName("deposit_amount")
    val depositAmount: Long,
)
