/*
 * Request body with a single account number, sent under the account_no key.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM0507Req(
    /** 口座番号 */
    @SerialName("account_no")
    val accountNo: String,
)
