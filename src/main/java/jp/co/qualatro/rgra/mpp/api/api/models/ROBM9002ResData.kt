package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * マイカード一覧レスポンスモデル
 *
 * @property mycardList マイカードリスト
 * @property mycardHashValue マイカード更新判定ハッシュ値
 * @property currentDatetime 現在日時
 */
@Serializable
data class ROBM9002ResData(
  @SerialName("mycard_list")
  val mycardList: List<ROBM9002ResDataMycard>,
  @SerialName("mycard_hash_value")
  val mycardHashValue: String,
  @SerialName("current_datetime")
  val currentDatetime: String
)
