/*
 * Holds one transaction entry decoded from JSON, mapping its snake_case keys onto Kotlin
 * properties.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The amount is kept as a string, and the amount and currency keys may be left out of the JSON, in
 * which case they decode to null.
 */
@Serializable
data class ROBM4109ResDataTransaction(
    @SerialName("trade_execution_date")
    val tradeExecutionDate: String,
    @SerialName("trade_content")
    val tradeContent: String,
    @SerialName("is_executed")
    val isExecuted: Boolean,
    @SerialName("transaction_amount")
    val transactionAmount: String? = null,
    @SerialName("currency_unit")
    val currencyUnit: String? = null
)
