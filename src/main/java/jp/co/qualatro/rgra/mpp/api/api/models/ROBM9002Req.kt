package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * マイカード情報取得リクエストモデル
 *
 * @property mycardId マイカードID
 * @property mycardHashValue マイカード更新判定ハッシュ値
 */
@Serializable
data class ROBM9002Req(
  @SerialName("mycard_id")
  val mycardId: String,
  @SerialName("mycard_hash_value")
  val mycardHashValue: String,
)
