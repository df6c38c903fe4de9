package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

/**
 * ROBM5115_カードQRコード(前回分)解析要求レスポンス
 *
 * @property data レスポンス
 */
@Serializable
data class ROBM5115Res(
    val data: ROBM5115ResData,
)
