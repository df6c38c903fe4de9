/*
 * Holds one transaction entry decoded from JSON with kotlinx.serialization, mapping its snake_case
 * keys to Kotlin properties.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only date and transaction_no are required; each amount and text field falls back to null when
 * its key is absent.
 */
@Serializable
data class ROBM0102ResDataTransaction(
    @SerialName("date")
    val date: String,
    @SerialName("transaction_no")
    val transactionNo: String,
    @SerialName("withdrawal_amount")
    val withdrawalAmount: Long? = null,
    @SerialName("deposit_amount")
    val depositAmount: Long? = null,
    @SerialName("description")
    val description: String? = null,
    @SerialName("memo")
    val memo: String? = null,
    @SerialName("auth_code")
    val authCode: String? = null,
    @SerialName("deposit_balance")
    val depositBalance: Long? = null,
)
