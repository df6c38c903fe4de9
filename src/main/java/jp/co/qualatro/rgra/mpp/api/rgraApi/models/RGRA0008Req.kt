/*
 * Account, phone id, SMS flag, public key and transaction id, serialized to JSON by
 * kotlinx.serialization.
 */
package jp.co.qualatro.rgra.mpp.api.rgraApi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any key is missing.
 */
@Serializable
data class RGRA0008Req(
    @SerialName("account_branch_no") val accountBranchNo: String,
    @SerialName("account_no") val accountNo: String,
    @SerialName("phone_id") val phoneId: Long,
    @SerialName("is_sms") val isSms: Boolean,
    @SerialName("public_key") val publicKey: String,
    @SerialName("trx_id") val trxId: String
)
