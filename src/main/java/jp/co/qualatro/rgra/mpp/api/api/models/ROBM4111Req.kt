/*
 * Carries a mail address and a password, serialized as JSON under snake_case keys.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM4111Req(
    @SerialName("mail_address")
    val mailAddress: String,
    @SerialName("password")
    val password: String
)
