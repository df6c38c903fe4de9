package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

/**
 * ROBM4105 API レスポンス
 *
 * @property data 実データ
 */
@Serializable
data class ROBM4105Res(
    val data: ROBM4105ResData,
)
