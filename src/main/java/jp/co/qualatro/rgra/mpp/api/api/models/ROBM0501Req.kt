/*
 * Request body with a required account number and a next deposit number that defaults to null.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM0501Req(
    @SerialName("account_no") val accountNo: String,
    @SerialName("next_deposit_no") val nextDepositNo: String? = null
)
