/*
 * Request body carrying an account number and repayment amount, serialized with snake_case JSON
 * keys.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM8501Req(
    @SerialName("account_no")
    val accountNo: String, // 口座番号
    @SerialName("repayment_amount")
    val repaymentAmount: Long // 返済額
)
