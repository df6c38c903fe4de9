/*
 * Describes the response payload: four required contact sections and an optional mail address,
 * each read from a snake_case JSON key.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if any of the four info objects is missing, while an absent mail_address simply
 * becomes null.
 */
@Serializable
data class ROBM4504ResData(
    @SerialName(value = "address_info") val addressInfo: ROBM4504ResDataAddressInfo,
    @SerialName(value = "mobile_phone_info") val mobilePhoneInfo: ROBM4504ResDataMobilePhoneInfo,
    @SerialName(value = "telephone_info") val telephoneInfo: ROBM4504ResDataTelephoneInfo,
    @SerialName(value = "business_phone_info") val businessPhoneInfo: ROBM4504ResDataBusinessPhoneInfo,
    @SerialName(value = "mail_address") val mailAddress: String? = null
)
