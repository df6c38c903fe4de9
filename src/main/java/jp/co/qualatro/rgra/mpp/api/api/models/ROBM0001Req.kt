/*
 * Serializable request body that sends a public key under the JSON key public_key.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM0001Req(
    @SerialName("public_key") val publicKey: String
)
