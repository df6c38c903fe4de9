/*
 * Response payload with a required current_datetime string and an optional transaction_list.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When transaction_list is absent from the input, it decodes as null, not as an empty list.
 */
@Serializable
data class ROBM4109ResData(
    @SerialName("current_datetime")
    val currentDatetime: String,
    @SerialName("transaction_list")
    val transactionList: List<ROBM4109ResDataTransaction>? = null
)
