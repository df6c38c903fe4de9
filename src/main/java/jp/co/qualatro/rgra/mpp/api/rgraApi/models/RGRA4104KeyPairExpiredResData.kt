package jp.co.qualatro.rgra.mpp.api.rgraApi.models

import kotlinx.serialization.Serializable

/**
 * データ。
 *
 * @param token トークン
 */
@Serializable
data class RGRA4104KeyPairExpiredResData(
    val token: String
)
