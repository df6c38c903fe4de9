/*
 * Response data with three required fields. following_steps is optional and decodes to null when
 * its key is missing, so callers must handle null as well as an empty list.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM4103ResData(
    @SerialName("initial_screen_type")
    val initialScreenType: String,
    @SerialName("next_disp")
    val nextDisp: String,
    @SerialName("is_phone_auth_available")
    val isPhoneAuthAvailable: Boolean,
    @SerialName("following_steps")
    val followingSteps: List<String>? = null
)
