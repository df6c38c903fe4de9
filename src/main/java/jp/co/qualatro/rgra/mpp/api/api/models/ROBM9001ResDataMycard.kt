package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * マイカードエンティティ
 *
 * @property mycardType マイカードタイプ
 * @property mycardId マイカードID
 * @property isRecommended 推奨
 * @property parameter パラメータ
 */
@Serializable
data class ROBM9001ResDataMycard(
  @SerialName("mycard_type")
  val mycardType: String,
  @SerialName("mycard_id")
  val mycardId: String,
  @SerialName("is_recommended")
  val isRecommended: Boolean,
  val parameter: String? = null,
)
