/*
 * Request body with name, pin and occupation fields, serialized under snake_case keys.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM5106Req (
    @SerialName("first_name")
    val firstName: String,
    @SerialName("last_name")
    val lastName: String,
    @SerialName("pin")
    val pin: String,
    @SerialName("occupation")
    val occupation: String,
    @SerialName("occupation_free")
    val occupationFree: String? = null
)
