package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

/**
 * ROBM0603
 * 口座情報レスポンス型
 */
@Serializable
data class ROBM0603Res(
   val data: ROBM0603ResData,
)
