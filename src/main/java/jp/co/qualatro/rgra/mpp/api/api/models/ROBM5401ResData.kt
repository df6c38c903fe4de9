package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * チェックサム比較API Response Data
 *
 * @property checksumInfo チェックサム情報
 */
@Serializable
data class ROBM5401ResData(
  @SerialName("checksum_info")
  val checksumInfo: ROBM5401ResDataChecksumInfo
)
