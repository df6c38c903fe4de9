package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * チェックサム情報
 *
 * @property functionId 機能ID
 * @property isUpdated 差分フラグ
 * @property versionNo 差分指示ファイルのバージョン番号
 * @property checksum 比較結果用チェックサム値
 */
@Serializable
data class ROBM5401ResDataChecksumInfo(
  @SerialName("function_id")
  val functionId: String,
  @SerialName("is_updated")
  val isUpdated: Boolean,
  @SerialName("version_no")
  val versionNo: String,
  @SerialName("checksum")
  val checksum: String
)
