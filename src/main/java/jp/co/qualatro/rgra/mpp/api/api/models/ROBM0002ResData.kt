/*
 * Payload nested under data; decoding fails if token is absent.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

@Serializable
data class ROBM0002ResData(
    // 本人確認実施用ワンタイムトークン
    val token: String,
)
