package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The address picked from the post-code search (same fields as ROBM4121ResDataAddress).
 */
@Serializable
data class ROBM4502ReqSelectedAddressInfo(
    @SerialName("post_code")
    val postCode: String,
    @SerialName("address_code")
    val addressCode: String,
    @SerialName("address_for_display")
    val addressForDisplay: String,
    @SerialName("address_kana_for_display")
    val addressKanaForDisplay: String,
    @SerialName("address")
    val address: String,
    @SerialName("address_kana")
    val addressKana: String,
    @SerialName("is_duplicated")
    val isDuplicated: Boolean,
    @SerialName("additional_address")
    val additionalAddress: String? = null,
    @SerialName("additional_address_kana")
    val additionalAddressKana: String? = null,
)
