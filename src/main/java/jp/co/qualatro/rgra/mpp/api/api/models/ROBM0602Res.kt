package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

/**
 * ROBM0602
 * 口座情報レスポンス型
 */
@Serializable
data class ROBM0602Res(
   val data: ROBM0602ResData,
)
