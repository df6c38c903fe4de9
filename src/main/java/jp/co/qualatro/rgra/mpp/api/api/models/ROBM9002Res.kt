package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

/**
 * マイカード情報取得レスポンスモデル
 * @property data マイカード情報
 */
@Serializable
data class ROBM9002Res(
  val data: ROBM9002ResData
)
