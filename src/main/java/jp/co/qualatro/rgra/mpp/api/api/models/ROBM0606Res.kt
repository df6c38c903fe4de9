package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

/**
 * 当落結果判定レスポンス
 *
 * @property data [ROBM0606ResData]
 */
@Serializable
data class ROBM0606Res(val data: ROBM0606ResData)
