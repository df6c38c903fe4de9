/*
 * One phone entry read from snake_case JSON keys; no field has a default, so every key must be
 * present.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM4101ResDataPhoneNo(
    @SerialName("phone_id") val phoneId: Long,
    @SerialName("phone_no") val phoneNo: String,
    @SerialName("sms_available") val smsAvailable: Boolean,
    @SerialName("tel_available") val telAvailable: Boolean,
)
