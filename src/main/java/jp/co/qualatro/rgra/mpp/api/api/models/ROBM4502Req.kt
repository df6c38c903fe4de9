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
    @SerialName("new_address1")
    val newAddress1: String?,
    @SerialName("new_address2")
    val newAddress2: String?,
    @SerialName("new_address3")
    val newAddress3: String?,
    @SerialName("new_non_code")
    val newNonCode: String?,
)
