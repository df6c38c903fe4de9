package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * チェックサム取得API Request
 *
 * @property functionId 機能ID
 * @property versionNo 差分指示ファイルのバージョン番号
 */
@Serializable
data class ROBM5402Req(
  @SerialName("function_id")
  val functionId: String,
  @SerialName("version_no")
  val versionNo: String
)
