package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

/**
 * チェックサム比較API Response
 *
 * @property data レスポンスデータ
 */
@Serializable
data class ROBM5401Res(
  val data: ROBM5401ResData
)
