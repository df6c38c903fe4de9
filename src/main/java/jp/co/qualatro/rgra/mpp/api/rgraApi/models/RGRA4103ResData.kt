package jp.co.qualatro.rgra.mpp.api.rgraApi.models

import kotlinx.serialization.Serializable

/**
 * Data Model of RGRA4103.
 *
 * @param challenge 署名対象チャレンジ文字列
 */
@Serializable
data class RGRA4103ResData(
    val challenge: String
)
