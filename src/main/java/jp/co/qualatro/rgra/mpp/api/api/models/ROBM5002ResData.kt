/*
 * Maps the required key push_settings_list to a list of push settings, which may be empty.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM5002ResData(
    @SerialName("push_settings_list")
    val pushSettingsList: List<ROBM5002ResDataPushSettings>,
)
