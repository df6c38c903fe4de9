/*
 * Request body with two required strings, pin_code and password, mapped to camelCase properties.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM4104Req(
    @SerialName("pin_code")
    val pinCode: String,
    @SerialName("password")
    val password: String
)
