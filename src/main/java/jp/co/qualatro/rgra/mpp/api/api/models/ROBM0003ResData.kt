/*
 * Payload nested under data; JSON key auth_code maps to authCode, required.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM0003ResData(
    // 認証コード
    @SerialName("auth_code")
    val authCode: String,
)
