package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * ROBM0603
 * 口座情報リクエスト型
 *
 * @property accountNo 口座No
 * @property depositNoList 預金口座番号リスト
 */
@Serializable
data class ROBM0603Req(
    @SerialName("account_no")
    val accountNo: String,
    @SerialName("deposit_no_list")
    val depositNoList: List<String>,
)
