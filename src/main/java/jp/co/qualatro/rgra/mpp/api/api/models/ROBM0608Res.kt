package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

/**
 * ROBM0608レスポンス
 * @property data ROBM0608ResDataオブジェクト
 */
@Serializable
data class ROBM0608Res(
    val data: ROBM0608ResData,
)
