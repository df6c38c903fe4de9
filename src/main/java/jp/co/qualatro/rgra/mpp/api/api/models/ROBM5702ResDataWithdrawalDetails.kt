/*
 * Models one withdrawal entry in the details list, mapped from snake_case JSON keys.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if date, transaction_no or withdrawal_amount is missing; absent description or
 * auth_code become null.
 */
@Serializable
data class ROBM5702ResDataWithdrawalDetails(
    val date: String,
    @SerialName("transaction_no")
    val transactionNo: String,
    @SerialName("withdrawal_amount")
    val withdrawalAmount: Long,
    val description: String? = null,
    @SerialName("auth_code")
    val authCode: String? = null
)
