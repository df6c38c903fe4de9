/*
 * Serializable request body carrying a signed auth code under the JSON key signed_auth_code.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM0004Req(
    @SerialName("signed_auth_code")
    val signedAuthCode: String
)
