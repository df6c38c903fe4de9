/*
 * Request body sending a logout reason string under the JSON key logout_reason.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM0005Req(
    @SerialName("logout_reason")
    val logoutReason: String
)
