/*
 * Models one fixed-deposit entry in a foreign-currency deposit response, mapping snake_case JSON
 * keys onto Kotlin properties through kotlinx.serialization.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * accountInfo defaults to null, so decoding still succeeds when account_info is absent; the other
 * three keys have no default and must be present.
 */
@Serializable
data class ROBM4004ResDataForeignCurrencyDepositFixedDeposit(
    @SerialName("currency_abbreviation")
    val currencyAbbreviation: String,
    @SerialName("currency_name")
    val currencyName: String,
    @SerialName("is_valid")
    val isValid: Boolean,
    @SerialName("account_info")
    val accountInfo: ROBM4004ResDataForeignCurrencyDepositFixedDepositAccountInfo? = null
)
