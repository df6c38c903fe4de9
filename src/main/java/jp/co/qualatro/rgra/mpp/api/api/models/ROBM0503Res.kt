package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

/**
 * 【ROBM0503: 定期預金 中途解約利率取得】レスポンスデータ
 */
@Serializable
data class ROBM0503Res(
    val data: ROBM0503ResData
)
