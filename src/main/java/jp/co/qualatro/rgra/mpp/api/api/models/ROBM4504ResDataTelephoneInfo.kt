/*
 * Serializable model for one telephone block in a JSON response.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only accepting_type_telephone must be present when decoding; the two phone numbers default to
 * null when absent.
 */
@Serializable
data class ROBM4504ResDataTelephoneInfo(
    @SerialName("accepting_type_telephone")
    val acceptingTypeTelephone: String,
    @SerialName("registered_telephone")
    val registeredTelephone: String? = null,
    @SerialName("accepting_telephone")
    val acceptingTelephone: String? = null,
)
