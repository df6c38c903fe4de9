package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 【ROBM0503: 定期預金 中途解約利率取得】リクエストデータ
 */
@Serializable
data class ROBM0503Req(
    // 口座番号
    @SerialName("account_no")
    val accountNo: String,
    // 定期預金番号リスト
    @SerialName("deposit_no_list")
    val depositNoList: List<String>
)
