package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

/**
 * ROBM0605レスポンス
 *
 * @property data [ROBM0605ResData]
 */
@Serializable
data class ROBM0605Res(val data: ROBM0605ResData)
