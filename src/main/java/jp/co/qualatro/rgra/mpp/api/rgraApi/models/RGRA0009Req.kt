/*
 * JSON request body pairing an account with a signed code and a transaction id.
 */
package jp.co.qualatro.rgra.mpp.api.rgraApi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RGRA0009Req(
    @SerialName("account_branch_no") val accountBranchNo: String,
    @SerialName("account_no") val accountNo: String,
    @SerialName("signed_code") val signedCode: String,
    @SerialName("trx_id") val trxId: String
)
