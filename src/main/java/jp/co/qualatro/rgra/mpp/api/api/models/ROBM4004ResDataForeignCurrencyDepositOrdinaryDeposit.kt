/*
 * Models one ordinary-deposit entry in a foreign-currency deposit response, with the same keys as
 * the fixed-deposit entry.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Its account_info decodes into the ordinary-deposit account type and falls back to null when the
 * key is missing.
 */
@Serializable
data class ROBM4004ResDataForeignCurrencyDepositOrdinaryDeposit(
    @SerialName("currency_abbreviation")
    val currencyAbbreviation: String,
    @SerialName("currency_name")
    val currencyName: String,
    @SerialName("is_valid")
    val isValid: Boolean,
    @SerialName("account_info")
    val accountInfo: ROBM4004ResDataForeignCurrencyDepositOrdinaryDepositAccountInfo? = null
)
