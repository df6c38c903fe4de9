/*
 * Holds foreign-currency deposits: a yen-converted amount and ordinary, fixed and saving deposit
 * lists.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fixed and saving lists default to null when their keys are absent; the ordinary deposit list
 * must be present.
 */
@Serializable
data class ROBM4004ResDataForeignCurrencyDeposit(
    @SerialName("yen_exchange_amount")
    val yenExchangeAmount: Long,
    @SerialName("ordinary_deposit_list")
    val ordinaryDepositList: List<ROBM4004ResDataForeignCurrencyDepositOrdinaryDeposit>,
    @SerialName("fixed_deposit_list")
    val fixedDepositList: List<ROBM4004ResDataForeignCurrencyDepositFixedDeposit>? = null,
    @SerialName("saving_deposit_list")
    val savingDepositList: List<ROBM4004ResDataForeignCurrencyDepositSavingDeposit>? = null,
)
