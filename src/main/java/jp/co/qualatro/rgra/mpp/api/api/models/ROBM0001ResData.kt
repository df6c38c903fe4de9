/*
 * Serializable payload carrying the auth_code string found inside ROBM0001Res's data field.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM0001ResData(
    @SerialName("auth_code") val authCode: String
)
