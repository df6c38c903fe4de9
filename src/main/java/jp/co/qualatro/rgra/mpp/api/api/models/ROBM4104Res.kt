package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

/**
 * ROBM4104 API レスポンス
 *
 * @property data 実データ
 */
@Serializable
data class ROBM4104Res(
    val data: ROBM4104ResData,
)
