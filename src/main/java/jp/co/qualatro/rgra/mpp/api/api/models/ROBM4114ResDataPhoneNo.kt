/*
 * Serializable phone entry, as listed in ROBM4114ResData, with an id, a number and two
 * availability flags.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All four keys have no default, so each must be present when decoding.
 */
@Serializable
data class ROBM4114ResDataPhoneNo(
    @SerialName("phone_id")
    val phoneId: Long,
    @SerialName("phone_no")
    val phoneNo: String,
    @SerialName("sms_available")
    val smsAvailable: Boolean,
    @SerialName("tel_available")
    val telAvailable: Boolean,
)
