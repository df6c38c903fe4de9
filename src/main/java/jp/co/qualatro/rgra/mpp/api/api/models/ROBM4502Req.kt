package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Address change: the address picked from the post-code search and the new address as entered.
 */
@Serializable
data class ROBM4502Req(
    @SerialName("trx_id")
    val trxId: String,
    @SerialName("selected_address")
    val selectedAddress: ROBM4502ReqSelectedAddressInfo,
    @SerialName("new_address_code")
    val newAddressCode: String,
    @SerialName("new_address_for_display")
    val newAddressForDisplay: String,
    @SerialName("new_address_kana")
    val newAddressKana: String,
    @SerialName("new_post_code")
    val newPostCode: String,
)
