/*
 * Payload decoded from the ROBM4106 response, mapping snake_case JSON keys onto camelCase
 * properties; every field is non-null with no default, so each key must be present.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM4106ResData(
    @SerialName("initial_screen_type")
    val initialScreenType: String,
    @SerialName("next_disp")
    val nextDisp: String,
    @SerialName("is_phone_auth_available")
    val isPhoneAuthAvailable: Boolean
)
