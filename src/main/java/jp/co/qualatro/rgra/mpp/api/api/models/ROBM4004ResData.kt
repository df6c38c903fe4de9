/*
 * Holds the decoded body: total balance, current datetime kept as raw text, and foreign-currency
 * deposits.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so every key must be present to decode.
 */
@Serializable
data class ROBM4004ResData(
    @SerialName("total_balance")
    val totalBalance: Long,
    @SerialName("current_datetime")
    val currentDatetime: String,
    @SerialName("foreign_currency_deposit")
    val foreignCurrencyDeposit: ROBM4004ResDataForeignCurrencyDeposit
)
