/*
 * Maps one transaction entry from that list, where date, transaction number and category ID are
 * required strings.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Withdrawal and deposit amounts are separate nullable Long fields, and each of the four optional
 * keys decodes as null when absent.
 */
@Serializable
data class ROBM0110ResDataTransaction(
    @SerialName("date")
    val date: String,
    @SerialName("transaction_no")
    val transactionNo: String,
    @SerialName("category_id")
    val categoryId: String,
    @SerialName("withdrawal_amount")
    val withdrawalAmount: Long? = null,
    @SerialName("deposit_amount")
    val depositAmount: Long? = null,
    @SerialName("description")
    val description: String? = null,
    @SerialName("memo")
    val memo: String? = null
)
