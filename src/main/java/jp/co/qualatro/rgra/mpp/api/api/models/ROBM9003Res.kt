/*
 * Response wrapper whose JSON holds a single required data object.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.Serializable

@Serializable
data class ROBM9003Res (
    // レスポンスデータ
    val data: ROBM9003ResData
)
