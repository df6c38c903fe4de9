/*
 * Maps a serialized response that holds a list of transaction records and a search condition
 * string, binding snake_case keys to Kotlin properties.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The transaction_list and search_condition keys are required, while a missing count or
 * next_transaction_no decodes as null.
 */
@Serializable
data class ROBM0110ResData(
    @SerialName("transaction_list")
    val transactionList: List<ROBM0110ResDataTransaction>,
    @SerialName("search_condition")
    val searchCondition: String,
    @SerialName("count")
    val count: Long? = null,
    @SerialName("next_transaction_no")
    val nextTransactionNo: String? = null
)
