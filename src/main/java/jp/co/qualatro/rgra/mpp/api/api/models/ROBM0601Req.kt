/*
 * Serializable request carrying an account number and an optional next deposit number, which
 * defaults to null.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM0601Req(
    @SerialName("account_no")
    val accountNo: String,
    @SerialName("next_deposit_no")
    val nextDepositNo: String? = null
)
